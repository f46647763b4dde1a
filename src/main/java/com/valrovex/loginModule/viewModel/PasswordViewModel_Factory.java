/*
 * Dagger factory for PasswordViewModel. get asks the PasswordRepository provider and then the
 * LoginSharePreferencesUtil provider once each and passes both to newInstance, so every call
 * returns a new view model. create only stores the two providers.
 */
package com.valrovex.loginmodule.viewModel;

import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.loginmodule.repository.PasswordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordViewModel_Factory implements Factory<PasswordViewModel> {
  private final Provider<PasswordRepository> passwordRepositoryProvider;

  private final Provider<LoginSharePreferencesUtil> sharePreferencesUtilProvider;

  public PasswordViewModel_Factory(Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<LoginSharePreferencesUtil> sharePreferencesUtilProvider) {
    this.passwordRepositoryProvider = passwordRepositoryProvider;
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
  }

  @Override
  public PasswordViewModel get() {
    // If the repository provider throws, the preferences provider is never asked and nothing is
    // built.
    return newInstance(passwordRepositoryProvider.get(), sharePreferencesUtilProvider.get());
  }

  public static PasswordViewModel_Factory create(
      Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<LoginSharePreferencesUtil> sharePreferencesUtilProvider) {
    return new PasswordViewModel_Factory(passwordRepositoryProvider, sharePreferencesUtilProvider);
  }

  /**
   * Constructs directly from a repository and preferences utility already at hand, skipping the
   * providers.
   */
  public static PasswordViewModel newInstance(PasswordRepository passwordRepository,
      LoginSharePreferencesUtil sharePreferencesUtil) {
    return new PasswordViewModel(passwordRepository, sharePreferencesUtil);
  }
}
