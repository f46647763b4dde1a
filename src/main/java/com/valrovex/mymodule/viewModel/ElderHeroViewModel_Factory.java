/*
 * Builds ElderHeroViewModel objects for Dagger from a FamilyElderRepository provider and a
 * LoginSharePreferencesUtil provider. get() pulls one value from each and passes them to
 * newInstance(), which invokes the constructor. create() wraps two providers in a new factory, and
 * newInstance() serves callers that already have both objects.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.repository.FamilyElderRepository;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderHeroViewModel_Factory implements Factory<ElderHeroViewModel> {
  /**
   * Yields the family elder repository, the constructor's first argument; it is consulted on every
   * get().
   */
  private final Provider<FamilyElderRepository> elderRepositoryProvider;

  /**
   * Yields the login preferences helper, the second constructor argument; whether it is shared
   * across view models depends on its binding.
   */
  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  public ElderHeroViewModel_Factory(Provider<FamilyElderRepository> elderRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    this.elderRepositoryProvider = elderRepositoryProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
  }

  @Override
  public ElderHeroViewModel get() {
    // The repository is read before the preferences helper, following the constructor's parameter
    // order; each call creates a separate view model.
    return newInstance(elderRepositoryProvider.get(), loginSharePreferencesUtilProvider.get());
  }

  public static ElderHeroViewModel_Factory create(
      Provider<FamilyElderRepository> elderRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    return new ElderHeroViewModel_Factory(elderRepositoryProvider, loginSharePreferencesUtilProvider);
  }

  /**
   * Bypasses the providers, so the given instances reach the constructor directly and unchecked.
   */
  public static ElderHeroViewModel newInstance(FamilyElderRepository elderRepository,
      LoginSharePreferencesUtil loginSharePreferencesUtil) {
    return new ElderHeroViewModel(elderRepository, loginSharePreferencesUtil);
  }
}
