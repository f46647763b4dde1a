/*
 * Dagger factory that builds an ElderRepository from the Retrofit supplied by its provider.
 */
package com.valrovex.deviceModule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ElderRepository_Factory implements Factory<ElderRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public ElderRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ElderRepository get() {
    // Each get() resolves the provider anew and builds a new repository through newInstance.
    return newInstance(retrofitProvider.get());
  }

  public static ElderRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ElderRepository_Factory(retrofitProvider);
  }

  public static ElderRepository newInstance(Retrofit retrofit) {
    return new ElderRepository(retrofit);
  }
}
