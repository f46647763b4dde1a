/*
 * Builds UnbindRepository objects for Dagger from one Retrofit provider. The provider is stored at
 * construction and resolved on every get() before newInstance constructs the repository.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UnbindRepository_Factory implements Factory<UnbindRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public UnbindRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnbindRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static UnbindRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new UnbindRepository_Factory(retrofitProvider);
  }

  /**
   * Direct path for callers that already hold a Retrofit, skipping the provider.
   */
  public static UnbindRepository newInstance(Retrofit retrofit) {
    return new UnbindRepository(retrofit);
  }
}
