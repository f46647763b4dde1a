/*
 * Builds DeviceSetupRepository objects for Dagger: it keeps a Retrofit provider, and get asks that
 * provider for a Retrofit and passes it to the repository constructor through newInstance.
 */
package com.valrovex.setupsettingModule.respository;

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
    // The factory keeps no instance, so each call to get builds a new repository.
    return newInstance(retrofitProvider.get());
  }

  public static DeviceSetupRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new DeviceSetupRepository_Factory(retrofitProvider);
  }

  public static DeviceSetupRepository newInstance(Retrofit retrofit) {
    return new DeviceSetupRepository(retrofit);
  }
}
