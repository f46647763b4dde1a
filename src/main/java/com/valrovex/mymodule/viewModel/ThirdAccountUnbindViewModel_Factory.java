/*
 * Builds ThirdAccountUnbindViewModel objects from two stored providers, one for
 * LoginSharePreferencesUtil and one for UnbindRepository. Each get() call resolves both and passes
 * them to the static newInstance, which calls the constructor. The static create() bundles the two
 * providers into a new factory.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.mymodule.repository.UnbindRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThirdAccountUnbindViewModel_Factory implements Factory<ThirdAccountUnbindViewModel> {
  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  private final Provider<UnbindRepository> repositoryProvider;

  public ThirdAccountUnbindViewModel_Factory(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<UnbindRepository> repositoryProvider) {
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ThirdAccountUnbindViewModel get() {
    // Argument order must match the ViewModel constructor: login preferences first, then the
    // repository. The providers are queried again on every call, so this factory keeps no
    // dependency between calls.
    return newInstance(loginSharePreferencesUtilProvider.get(), repositoryProvider.get());
  }

  public static ThirdAccountUnbindViewModel_Factory create(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<UnbindRepository> repositoryProvider) {
    return new ThirdAccountUnbindViewModel_Factory(loginSharePreferencesUtilProvider, repositoryProvider);
  }

  // Usable without providers, for example when the caller already holds both dependencies.
  public static ThirdAccountUnbindViewModel newInstance(
      LoginSharePreferencesUtil loginSharePreferencesUtil, UnbindRepository repository) {
    return new ThirdAccountUnbindViewModel(loginSharePreferencesUtil, repository);
  }
}
