/*
 * Builds HealthCaseRepository instances for Dagger. Each get() pulls a Retrofit from the stored
 * provider and passes it to newInstance. Nothing is cached here, so every call yields a new
 * repository.
 */
package com.valrovex.recordmodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HealthCaseRepository_Factory implements Factory<HealthCaseRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public HealthCaseRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HealthCaseRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static HealthCaseRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new HealthCaseRepository_Factory(retrofitProvider);
  }

  public static HealthCaseRepository newInstance(Retrofit retrofit) {
    return new HealthCaseRepository(retrofit);
  }
}
