/*
 * Dagger factory for InputCodeViewModel over providers of the login, user and elder card
 * repositories. Each get resolves the three providers once, left to right, and constructs a new
 * view model through newInstance. create keeps the providers without resolving them.
 */
package com.valrovex.loginmodule.viewModel;

import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.repository.UserRepository;
import com.valrovex.loginmodule.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputCodeViewModel_Factory implements Factory<InputCodeViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ElderCardRepository> elderRepositoryProvider;

  public InputCodeViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.elderRepositoryProvider = elderRepositoryProvider;
  }

  @Override
  public InputCodeViewModel get() {
    // If a provider throws, the view model is not built and the providers after it are not asked.
    return newInstance(loginRepositoryProvider.get(), userRepositoryProvider.get(), elderRepositoryProvider.get());
  }

  public static InputCodeViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider) {
    return new InputCodeViewModel_Factory(loginRepositoryProvider, userRepositoryProvider, elderRepositoryProvider);
  }

  /**
   * Direct construction for callers holding the three repositories, skipping the providers. The
   * argument order matches the constructor.
   */
  public static InputCodeViewModel newInstance(LoginRepository loginRepository,
      UserRepository userRepository, ElderCardRepository elderRepository) {
    return new InputCodeViewModel(loginRepository, userRepository, elderRepository);
  }
}
