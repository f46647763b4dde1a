/*
 * Makes ElderDatabaseViewModel objects for Dagger: get() fetches an ElderCardRepository from the
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.valrovex.xinke.viewModel;

import com.valrovex.basemodule.repository.ElderCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderDatabaseViewModel_Factory implements Factory<ElderDatabaseViewModel> {
  private final Provider<ElderCardRepository> elderRepositoryProvider;

  public ElderDatabaseViewModel_Factory(Provider<ElderCardRepository> elderRepositoryProvider) {
    this.elderRepositoryProvider = elderRepositoryProvider;
  }

  @Override
  public ElderDatabaseViewModel get() {
    return newInstance(elderRepositoryProvider.get());
  }

  public static ElderDatabaseViewModel_Factory create(
      Provider<ElderCardRepository> elderRepositoryProvider) {
    return new ElderDatabaseViewModel_Factory(elderRepositoryProvider);
  }

  /**
   * A caller that already holds a repository can use this directly and skip the provider.
   */
  public static ElderDatabaseViewModel newInstance(ElderCardRepository elderRepository) {
    return new ElderDatabaseViewModel(elderRepository);
  }
}
