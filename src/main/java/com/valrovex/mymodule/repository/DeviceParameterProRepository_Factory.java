/*
 * Supplies DeviceParameterProRepository objects through Dagger's Factory contract. It stores a
 * Retrofit provider and a Moshi provider and resolves both on every get().
 */
package com.valrovex.mymodule.repository;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceParameterProRepository_Factory implements Factory<DeviceParameterProRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public DeviceParameterProRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DeviceParameterProRepository get() {
    return newInstance(retrofitProvider.get(), moshiProvider.get());
  }

  public static DeviceParameterProRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new DeviceParameterProRepository_Factory(retrofitProvider, moshiProvider);
  }

  /**
   * Direct construction path for callers that already hold a Retrofit and a Moshi. get() also
   * routes through here, so both paths build the repository the same way.
   */
  public static DeviceParameterProRepository newInstance(Retrofit retrofit, Moshi moshi) {
    return new DeviceParameterProRepository(retrofit, moshi);
  }
}
