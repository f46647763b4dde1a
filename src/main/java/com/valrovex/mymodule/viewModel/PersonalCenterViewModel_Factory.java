/*
 * Assembles PersonalCenterViewModel from five dependencies: the Application, the user and file
 * repositories, and the login and refresh preference utilities. Each arrives as a provider stored
 * at construction. get resolves all five and passes them to newInstance, which calls the view
 * model's constructor with the arguments in the same order.
 */
package com.valrovex.mymodule.viewModel;

import android.app.Application;

import com.valrovex.basemodule.repository.FileRepository;
import com.valrovex.basemodule.repository.UserRepository;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalCenterViewModel_Factory implements Factory<PersonalCenterViewModel> {
  /**
   * Supplies the Application object, which becomes the first constructor argument of the view
   * model.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  public PersonalCenterViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public PersonalCenterViewModel get() {
    // All five providers are read on every call, in field order. An exception from any provider
    // propagates, and no view model is built.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), loginSharePreferencesUtilProvider.get(), fileRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  /**
   * Equivalent to the public constructor; it stores the providers without reading any of them.
   */
  public static PersonalCenterViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new PersonalCenterViewModel_Factory(applicationProvider, userRepositoryProvider, loginSharePreferencesUtilProvider, fileRepositoryProvider, refreshSharePreferenceUtilProvider);
  }

  /**
   * Arguments are forwarded to the constructor by position. Because all five types differ, a
   * reordering there would fail to compile rather than silently swap values.
   */
  public static PersonalCenterViewModel newInstance(Application application,
      UserRepository userRepository, LoginSharePreferencesUtil loginSharePreferencesUtil,
      FileRepository fileRepository, RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    return new PersonalCenterViewModel(application, userRepository, loginSharePreferencesUtil, fileRepository, refreshSharePreferenceUtil);
  }
}
