/*
 * Dagger factory for BindPhoneViewModel that holds providers for the password, login, user and
 * elder card repositories. get resolves all four once per call, left to right, and passes them to
 * newInstance. Every call therefore yields a new view model that shares whatever those providers
 * return.
 */
package com.valrovex.loginmodule.viewModel;

import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.repository.UserRepository;
import com.valrovex.loginmodule.repository.LoginRepository;
import com.valrovex.loginmodule.repository.PasswordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhoneViewModel_Factory implements Factory<BindPhoneViewModel> {
  private final Provider<PasswordRepository> passwordRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ElderCardRepository> elderRepositoryProvider;

  public BindPhoneViewModel_Factory(Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider) {
    this.passwordRepositoryProvider = passwordRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.elderRepositoryProvider = elderRepositoryProvider;
  }

  @Override
  public BindPhoneViewModel get() {
    // A provider that throws stops the call before the view model is built, and the providers
    // after it are not asked.
    return newInstance(passwordRepositoryProvider.get(), loginRepositoryProvider.get(), userRepositoryProvider.get(), elderRepositoryProvider.get());
  }

  /**
   * Stores the providers only; nothing is resolved until get.
   */
  public static BindPhoneViewModel_Factory create(
      Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider) {
    return new BindPhoneViewModel_Factory(passwordRepositoryProvider, loginRepositoryProvider, userRepositoryProvider, elderRepositoryProvider);
  }

  /**
   * Parameter order follows the BindPhoneViewModel constructor: password, login, user, then the
   * elder card repository.
   */
  public static BindPhoneViewModel newInstance(PasswordRepository passwordRepository,
      LoginRepository loginRepository, UserRepository userRepository,
      ElderCardRepository elderRepository) {
    return new BindPhoneViewModel(passwordRepository, loginRepository, userRepository, elderRepository);
  }
}
