/*
 * Dagger factory that builds a DeviceSetupRepository from the Retrofit supplied by its provider.
 */
package com.valrovex.deviceModule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceSetupRepository_Factory implements Factory<DeviceSetupRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public DeviceSetupRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceSetupRepository get() {
    // Resolves the provider on every call and returns a new repository each time; nothing is
    // cached here.
    return newInstance(retrofitProvider.get());
  }

  public static DeviceSetupRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new DeviceSetupRepository_Factory(retrofitProvider);
  }

  public static DeviceSetupRepository newInstance(Retrofit retrofit) {
    return new DeviceSetupRepository(retrofit);
  }
}
