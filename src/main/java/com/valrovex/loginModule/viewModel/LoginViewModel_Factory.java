/*
 * Dagger factory for LoginViewModel, which needs LoginRepository, UserRepository, JpushRepository,
 * ElderCardRepository, the Application and the refresh preference utility. create and the
 * constructor only store the six providers. Each get resolves all of them once, in constructor
 * order, and builds a fresh LoginViewModel through newInstance. Whether two view models share a
 * repository or utility depends on the scoping behind those providers.
 */
package com.valrovex.loginmodule.viewModel;

import android.app.Application;

import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.repository.UserRepository;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.loginmodule.repository.JpushRepository;
import com.valrovex.loginmodule.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<JpushRepository> jpushRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  private final Provider<ElderCardRepository> elderRepositoryProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<JpushRepository> jpushRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<ElderCardRepository> elderRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.jpushRepositoryProvider = jpushRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
    this.elderRepositoryProvider = elderRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Arguments are evaluated left to right. A provider that throws therefore stops the call
    // before later providers are asked and before any LoginViewModel exists.
    return newInstance(loginRepositoryProvider.get(), userRepositoryProvider.get(), jpushRepositoryProvider.get(), applicationProvider.get(), refreshSharePreferenceUtilProvider.get(), elderRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get.
   */
  public static LoginViewModel_Factory create(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<JpushRepository> jpushRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<ElderCardRepository> elderRepositoryProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider, userRepositoryProvider, jpushRepositoryProvider, applicationProvider, refreshSharePreferenceUtilProvider, elderRepositoryProvider);
  }

  /**
   * Builds directly from ready dependencies without providers. The parameter order must match the
   * LoginViewModel constructor, with the Application fourth and the elder card repository last.
   */
  public static LoginViewModel newInstance(LoginRepository loginRepository,
      UserRepository userRepository, JpushRepository jpushRepository, Application application,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil, ElderCardRepository elderRepository) {
    return new LoginViewModel(loginRepository, userRepository, jpushRepository, application, refreshSharePreferenceUtil, elderRepository);
  }
}
