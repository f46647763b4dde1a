/*
 * Creates MainActivityViewModel objects for Dagger, taking an XkDataBase and a
 * MainActivityRepository from their providers on each get(). It forwards them to newInstance,
 * which calls the constructor with the database first.
 */
package com.valrovex.xinke.viewModel;

import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.xinke.repository.MainActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  /**
   * Provider of the database handle, the first constructor argument.
   */
  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<MainActivityRepository> repositoryProvider;

  public MainActivityViewModel_Factory(Provider<XkDataBase> xkDataBaseProvider,
      Provider<MainActivityRepository> repositoryProvider) {
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    return newInstance(xkDataBaseProvider.get(), repositoryProvider.get());
  }

  /**
   * Static entry point that just wraps the two providers; nothing is resolved until get() runs.
   */
  public static MainActivityViewModel_Factory create(Provider<XkDataBase> xkDataBaseProvider,
      Provider<MainActivityRepository> repositoryProvider) {
    return new MainActivityViewModel_Factory(xkDataBaseProvider, repositoryProvider);
  }

  public static MainActivityViewModel newInstance(XkDataBase xkDataBase,
      MainActivityRepository repository) {
    return new MainActivityViewModel(xkDataBase, repository);
  }
}
