/*
 * Supplies ConfigRepository instances: get pulls one Retrofit from each of two providers and
 * builds a new repository on every call, while newInstance builds one from Retrofit objects the
 * caller already has.
 */
package com.valrovex.guardmodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Retrofit> retrofit2Provider;

  public ConfigRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> retrofit2Provider) {
    this.retrofitProvider = retrofitProvider;
    this.retrofit2Provider = retrofit2Provider;
  }

  @Override
  public ConfigRepository get() {
    // Order matters: retrofitProvider feeds the first constructor parameter and retrofit2Provider
    // the second.
    return newInstance(retrofitProvider.get(), retrofit2Provider.get());
  }

  public static ConfigRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> retrofit2Provider) {
    return new ConfigRepository_Factory(retrofitProvider, retrofit2Provider);
  }

  public static ConfigRepository newInstance(Retrofit retrofit, Retrofit retrofit2) {
    return new ConfigRepository(retrofit, retrofit2);
  }
}
