/*
 * Supplies DeviceWhiteRepository instances: create wraps a Retrofit provider in a factory, and
 * newInstance builds one directly from a Retrofit the caller holds.
 */
package com.valrovex.guardmodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceWhiteRepository_Factory implements Factory<DeviceWhiteRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public DeviceWhiteRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceWhiteRepository get() {
    // Asks the provider on every call, so each get returns a new repository.
    return newInstance(retrofitProvider.get());
  }

  public static DeviceWhiteRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new DeviceWhiteRepository_Factory(retrofitProvider);
  }

  public static DeviceWhiteRepository newInstance(Retrofit retrofit) {
    return new DeviceWhiteRepository(retrofit);
  }
}
