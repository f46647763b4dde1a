/*
 * Supplies HealthCardRepository instances: create wraps a Retrofit provider in a factory, and
 * newInstance builds one directly from a Retrofit the caller holds.
 */
package com.valrovex.guardmodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HealthCardRepository_Factory implements Factory<HealthCardRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public HealthCardRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HealthCardRepository get() {
    // Asks the provider on every call, so each get returns a new repository.
    return newInstance(retrofitProvider.get());
  }

  public static HealthCardRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new HealthCardRepository_Factory(retrofitProvider);
  }

  public static HealthCardRepository newInstance(Retrofit retrofit) {
    return new HealthCardRepository(retrofit);
  }
}
