/*
 * Produces DeviceUpgradeRepository objects for Dagger from two separate Retrofit providers,
 * deviceRetrofitProvider and httpRetrofitProvider. Both are resolved together on each get() and
 * passed to newInstance in that order.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceUpgradeRepository_Factory implements Factory<DeviceUpgradeRepository> {
  private final Provider<Retrofit> deviceRetrofitProvider;

  private final Provider<Retrofit> httpRetrofitProvider;

  /**
   * Both parameters share the type Provider<Retrofit>, so swapping them still compiles but gives
   * the repository each Retrofit in the other's slot. The order must match the repository
   * constructor.
   */
  public DeviceUpgradeRepository_Factory(Provider<Retrofit> deviceRetrofitProvider,
      Provider<Retrofit> httpRetrofitProvider) {
    this.deviceRetrofitProvider = deviceRetrofitProvider;
    this.httpRetrofitProvider = httpRetrofitProvider;
  }

  @Override
  public DeviceUpgradeRepository get() {
    return newInstance(deviceRetrofitProvider.get(), httpRetrofitProvider.get());
  }

  public static DeviceUpgradeRepository_Factory create(Provider<Retrofit> deviceRetrofitProvider,
      Provider<Retrofit> httpRetrofitProvider) {
    return new DeviceUpgradeRepository_Factory(deviceRetrofitProvider, httpRetrofitProvider);
  }

  public static DeviceUpgradeRepository newInstance(Retrofit deviceRetrofit, Retrofit httpRetrofit) {
    return new DeviceUpgradeRepository(deviceRetrofit, httpRetrofit);
  }
}
