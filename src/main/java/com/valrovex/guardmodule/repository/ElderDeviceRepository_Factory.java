/*
 * Supplies ElderDeviceRepository instances: create wraps a Retrofit provider in a factory, and
 * newInstance builds one directly from a Retrofit the caller holds.
 */
package com.valrovex.guardmodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ElderDeviceRepository_Factory implements Factory<ElderDeviceRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public ElderDeviceRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ElderDeviceRepository get() {
    // Asks the provider on every call, so each get returns a new repository.
    return newInstance(retrofitProvider.get());
  }

  public static ElderDeviceRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ElderDeviceRepository_Factory(retrofitProvider);
  }

  public static ElderDeviceRepository newInstance(Retrofit retrofit) {
    return new ElderDeviceRepository(retrofit);
  }
}
