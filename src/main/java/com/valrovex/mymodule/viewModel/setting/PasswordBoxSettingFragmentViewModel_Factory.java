/*
 * Builds PasswordBoxSettingFragmentViewModel instances from a PasswordBoxRepository provider and
 * an XkDataBase provider. create() wraps both unresolved. get() resolves the repository and then
 * the database and hands them to newInstance, which invokes the view model constructor.
 */
package com.valrovex.mymodule.viewModel.setting;

import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.mymodule.repository.PasswordBoxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordBoxSettingFragmentViewModel_Factory implements Factory<PasswordBoxSettingFragmentViewModel> {
  private final Provider<PasswordBoxRepository> repositoryProvider;

  private final Provider<XkDataBase> xkDataBaseProvider;

  public PasswordBoxSettingFragmentViewModel_Factory(
      Provider<PasswordBoxRepository> repositoryProvider,
      Provider<XkDataBase> xkDataBaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.xkDataBaseProvider = xkDataBaseProvider;
  }

  @Override
  public PasswordBoxSettingFragmentViewModel get() {
    // Both providers are queried on each call, so every view model is new, while the repository
    // and database instances depend on their own bindings.
    return newInstance(repositoryProvider.get(), xkDataBaseProvider.get());
  }

  public static PasswordBoxSettingFragmentViewModel_Factory create(
      Provider<PasswordBoxRepository> repositoryProvider, Provider<XkDataBase> xkDataBaseProvider) {
    return new PasswordBoxSettingFragmentViewModel_Factory(repositoryProvider, xkDataBaseProvider);
  }

  public static PasswordBoxSettingFragmentViewModel newInstance(
      PasswordBoxRepository repository, XkDataBase xkDataBase) {
    return new PasswordBoxSettingFragmentViewModel(repository, xkDataBase);
  }
}
