/*
 * Dagger factory that builds a DeviceRepository from two Retrofit providers and a Moshi provider.
 */
package com.valrovex.deviceModule.repository;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
  private final Provider<Retrofit> iotRetrofitProvider;

  private final Provider<Retrofit> httpRetrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public DeviceRepository_Factory(Provider<Retrofit> iotRetrofitProvider,
      Provider<Retrofit> httpRetrofitProvider, Provider<Moshi> moshiProvider) {
    this.iotRetrofitProvider = iotRetrofitProvider;
    this.httpRetrofitProvider = httpRetrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DeviceRepository get() {
    // All three providers are resolved on every call, so each get() yields a new repository. The
    // two Retrofit providers share a type and are told apart only by position: iot first, http
    // second. Swapping them in create would still compile.
    return newInstance(iotRetrofitProvider.get(), httpRetrofitProvider.get(), moshiProvider.get());
  }

  public static DeviceRepository_Factory create(Provider<Retrofit> iotRetrofitProvider,
      Provider<Retrofit> httpRetrofitProvider, Provider<Moshi> moshiProvider) {
    return new DeviceRepository_Factory(iotRetrofitProvider, httpRetrofitProvider, moshiProvider);
  }

  public static DeviceRepository newInstance(Retrofit iotRetrofit, Retrofit httpRetrofit,
      Moshi moshi) {
    return new DeviceRepository(iotRetrofit, httpRetrofit, moshi);
  }
}
