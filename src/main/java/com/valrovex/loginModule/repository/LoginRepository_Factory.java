/*
 * Dagger factory for LoginRepository. The six providers passed to create are kept unresolved. Each
 * get call asks every provider once, in constructor order, then hands the results to newInstance,
 * which calls the LoginRepository constructor. Whether the shared preferences, Retrofit,
 * encryption, application, device utilities and login database are shared across repositories
 * depends on how those providers are scoped, not on this class.
 */
package com.valrovex.loginmodule.repository;

import android.app.Application;

import com.valrovex.basemodule.encryption.EncryptionResultFactory;
import com.valrovex.basemodule.room.XkLoginDataBase;
import com.valrovex.basemodule.util.DeviceUtils;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<EncryptionResultFactory> encryPasswordProvider;

  private final Provider<Application> appProvider;

  private final Provider<DeviceUtils> deviceUtilProvider;

  private final Provider<XkLoginDataBase> xkLoginDataBaseProvider;

  public LoginRepository_Factory(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<Retrofit> retrofitProvider, Provider<EncryptionResultFactory> encryPasswordProvider,
      Provider<Application> appProvider, Provider<DeviceUtils> deviceUtilProvider,
      Provider<XkLoginDataBase> xkLoginDataBaseProvider) {
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.retrofitProvider = retrofitProvider;
    this.encryPasswordProvider = encryPasswordProvider;
    this.appProvider = appProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.xkLoginDataBaseProvider = xkLoginDataBaseProvider;
  }

  @Override
  public LoginRepository get() {
    // Each call yields a new LoginRepository. If any provider throws, the providers after it are
    // not asked and nothing is built.
    return newInstance(loginSharePreferencesUtilProvider.get(), retrofitProvider.get(), encryPasswordProvider.get(), appProvider.get(), deviceUtilProvider.get(), xkLoginDataBaseProvider.get());
  }

  /**
   * No dependency is resolved here; that waits for get.
   */
  public static LoginRepository_Factory create(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<Retrofit> retrofitProvider, Provider<EncryptionResultFactory> encryPasswordProvider,
      Provider<Application> appProvider, Provider<DeviceUtils> deviceUtilProvider,
      Provider<XkLoginDataBase> xkLoginDataBaseProvider) {
    return new LoginRepository_Factory(loginSharePreferencesUtilProvider, retrofitProvider, encryPasswordProvider, appProvider, deviceUtilProvider, xkLoginDataBaseProvider);
  }

  /**
   * Direct construction path for callers that already hold all six dependencies, bypassing the
   * providers.
   */
  public static LoginRepository newInstance(LoginSharePreferencesUtil loginSharePreferencesUtil,
      Retrofit retrofit, EncryptionResultFactory encryPassword, Application app,
      DeviceUtils deviceUtil, XkLoginDataBase xkLoginDataBase) {
    return new LoginRepository(loginSharePreferencesUtil, retrofit, encryPassword, app, deviceUtil, xkLoginDataBase);
  }
}
