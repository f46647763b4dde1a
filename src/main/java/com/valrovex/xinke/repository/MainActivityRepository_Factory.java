/*
 * Creates MainActivityRepository objects around a Retrofit instance. get fetches the Retrofit from
 * its provider on each call and passes it to newInstance. newInstance can also be called directly
 * with an existing Retrofit.
 */
package com.valrovex.xinke.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainActivityRepository_Factory implements Factory<MainActivityRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public MainActivityRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainActivityRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static MainActivityRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new MainActivityRepository_Factory(retrofitProvider);
  }

  public static MainActivityRepository newInstance(Retrofit retrofit) {
    return new MainActivityRepository(retrofit);
  }
}
