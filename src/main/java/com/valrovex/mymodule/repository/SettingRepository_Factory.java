/*
 * Produces SettingRepository objects for Dagger. The single Retrofit provider is held from
 * construction, and each get() resolves it and builds a new repository via newInstance.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SettingRepository_Factory implements Factory<SettingRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public SettingRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static SettingRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SettingRepository_Factory(retrofitProvider);
  }

  /**
   * Lets code that already holds a Retrofit construct the repository directly.
   */
  public static SettingRepository newInstance(Retrofit retrofit) {
    return new SettingRepository(retrofit);
  }
}
