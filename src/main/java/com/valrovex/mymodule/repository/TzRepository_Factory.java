/*
 * Makes TzRepository objects for Dagger. get() resolves the stored Retrofit provider and hands the
 * value to newInstance, which calls the constructor.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TzRepository_Factory implements Factory<TzRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public TzRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TzRepository get() {
    return newInstance(retrofitProvider.get());
  }

  /**
   * Wraps the constructor. The provider is resolved only later, inside get().
   */
  public static TzRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new TzRepository_Factory(retrofitProvider);
  }

  public static TzRepository newInstance(Retrofit retrofit) {
    return new TzRepository(retrofit);
  }
}
