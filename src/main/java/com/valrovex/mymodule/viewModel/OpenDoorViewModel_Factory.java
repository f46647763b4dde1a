/*
 * Builds OpenDoorViewModel instances from two providers, one for the help center repository and
 * one for the database. The providers are stored at construction; get pulls a value from each on
 * every call and passes them to newInstance, which simply calls the view model's constructor.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.mymodule.repository.HelpCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenDoorViewModel_Factory implements Factory<OpenDoorViewModel> {
  private final Provider<HelpCenterRepository> helpCenterRepositoryProvider;

  private final Provider<XkDataBase> xkDataBaseProvider;

  public OpenDoorViewModel_Factory(
      Provider<HelpCenterRepository> helpCenterRepositoryProvider,
      Provider<XkDataBase> xkDataBaseProvider) {
    this.helpCenterRepositoryProvider = helpCenterRepositoryProvider;
    this.xkDataBaseProvider = xkDataBaseProvider;
  }

  @Override
  public OpenDoorViewModel get() {
    // Providers are read in constructor-parameter order, and every call creates a separate view
    // model, even if the providers return shared dependencies.
    return newInstance(helpCenterRepositoryProvider.get(), xkDataBaseProvider.get());
  }

  public static OpenDoorViewModel_Factory create(
      Provider<HelpCenterRepository> helpCenterRepositoryProvider,
      Provider<XkDataBase> xkDataBaseProvider) {
    return new OpenDoorViewModel_Factory(helpCenterRepositoryProvider, xkDataBaseProvider);
  }

  public static OpenDoorViewModel newInstance(HelpCenterRepository helpCenterRepository,
      XkDataBase xkDataBase) {
    return new OpenDoorViewModel(helpCenterRepository, xkDataBase);
  }
}
