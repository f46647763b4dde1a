/*
 * Builds VersionRepository objects from five dependencies: login and general preference utilities,
 * an Android Context, DeviceUtils and a Retrofit. The constructor stores one provider for each.
 * get reads all five providers in that fixed order and passes the values to newInstance, which
 * calls the repository constructor with the same argument order. create and the constructor take
 * the providers in that order too.
 */
package com.valrovex.xinke.repository;

import android.content.Context;

import com.valrovex.basemodule.util.DeviceUtils;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.basemodule.util.SharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VersionRepository_Factory implements Factory<VersionRepository> {
  private final Provider<LoginSharePreferencesUtil> loginSharePreferenceProvider;

  private final Provider<SharePreferencesUtil> sharePreferenceProvider;

  /**
   * Holds a provider of Context, so whichever Context the provider yields is what each repository
   * keeps.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<DeviceUtils> deviceutilsProvider;

  /**
   * Holds a provider of Retrofit, passed to the repository as its last constructor argument.
   */
  private final Provider<Retrofit> testRetrofitProvider;

  public VersionRepository_Factory(
      Provider<LoginSharePreferencesUtil> loginSharePreferenceProvider,
      Provider<SharePreferencesUtil> sharePreferenceProvider,
      Provider<Context> mContextProvider, Provider<DeviceUtils> deviceutilsProvider,
      Provider<Retrofit> testRetrofitProvider) {
    this.loginSharePreferenceProvider = loginSharePreferenceProvider;
    this.sharePreferenceProvider = sharePreferenceProvider;
    this.mContextProvider = mContextProvider;
    this.deviceutilsProvider = deviceutilsProvider;
    this.testRetrofitProvider = testRetrofitProvider;
  }

  @Override
  public VersionRepository get() {
    // Providers are read left to right. If one throws, the ones after it are never queried and no
    // repository is built.
    return newInstance(loginSharePreferenceProvider.get(), sharePreferenceProvider.get(), mContextProvider.get(), deviceutilsProvider.get(), testRetrofitProvider.get());
  }

  public static VersionRepository_Factory create(
      Provider<LoginSharePreferencesUtil> loginSharePreferenceProvider,
      Provider<SharePreferencesUtil> sharePreferenceProvider,
      Provider<Context> mContextProvider, Provider<DeviceUtils> deviceutilsProvider,
      Provider<Retrofit> testRetrofitProvider) {
    return new VersionRepository_Factory(loginSharePreferenceProvider, sharePreferenceProvider, mContextProvider, deviceutilsProvider, testRetrofitProvider);
  }

  /**
   * Argument order must match the VersionRepository constructor. The two preference utilities are
   * distinct types, so swapping them would not compile.
   */
  public static VersionRepository newInstance(
      LoginSharePreferencesUtil loginSharePreferenceUtil,
      SharePreferencesUtil sharePreferenceUtil, Context mContext, DeviceUtils deviceutils,
      Retrofit testRetrofit) {
    return new VersionRepository(loginSharePreferenceUtil, sharePreferenceUtil, mContext, deviceutils, testRetrofit);
  }
}
