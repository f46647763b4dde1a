/*
 * Creates DeviceParameterRepository objects for Dagger. create() or the constructor stores the
 * Retrofit and Moshi providers, and get() resolves them and passes the values through newInstance.
 */
package com.valrovex.mymodule.repository;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceParameterRepository_Factory implements Factory<DeviceParameterRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public DeviceParameterRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DeviceParameterRepository get() {
    // No instance is cached here, so every call constructs a fresh repository and passes on
    // whatever the providers return without any null check.
    return newInstance(retrofitProvider.get(), moshiProvider.get());
  }

  public static DeviceParameterRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new DeviceParameterRepository_Factory(retrofitProvider, moshiProvider);
  }

  public static DeviceParameterRepository newInstance(Retrofit retrofit, Moshi moshi) {
    return new DeviceParameterRepository(retrofit, moshi);
  }
}
