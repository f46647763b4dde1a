/*
 * Creates FamilyElderViewModel instances from a single FamilyElderRepository provider. get()
 * resolves the provider on each call and passes the result to newInstance, which calls the
 * constructor.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.repository.FamilyElderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyElderViewModel_Factory implements Factory<FamilyElderViewModel> {
  private final Provider<FamilyElderRepository> elderRepositoryProvider;

  public FamilyElderViewModel_Factory(Provider<FamilyElderRepository> elderRepositoryProvider) {
    this.elderRepositoryProvider = elderRepositoryProvider;
  }

  @Override
  public FamilyElderViewModel get() {
    // A new view model is built per call. Whether the repository is shared depends on the
    // provider's scope.
    return newInstance(elderRepositoryProvider.get());
  }

  public static FamilyElderViewModel_Factory create(
      Provider<FamilyElderRepository> elderRepositoryProvider) {
    return new FamilyElderViewModel_Factory(elderRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository.
   */
  public static FamilyElderViewModel newInstance(FamilyElderRepository elderRepository) {
    return new FamilyElderViewModel(elderRepository);
  }
}
