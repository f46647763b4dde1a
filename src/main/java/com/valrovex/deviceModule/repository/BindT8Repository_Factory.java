/*
 * Dagger factory that builds a BindT8Repository from the Retrofit supplied by its provider.
 */
package com.valrovex.deviceModule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BindT8Repository_Factory implements Factory<BindT8Repository> {
  private final Provider<Retrofit> retrofitProvider;

  public BindT8Repository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BindT8Repository get() {
    // Resolves the provider on every call, so each get() builds a new repository; this factory
    // caches nothing.
    return newInstance(retrofitProvider.get());
  }

  public static BindT8Repository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new BindT8Repository_Factory(retrofitProvider);
  }

  /**
   * Builds directly from an already resolved Retrofit; get() delegates here.
   */
  public static BindT8Repository newInstance(Retrofit retrofit) {
    return new BindT8Repository(retrofit);
  }
}
