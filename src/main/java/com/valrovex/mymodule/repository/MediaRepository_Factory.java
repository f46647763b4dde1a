/*
 * Produces MediaRepository objects for Dagger. The stored Retrofit provider is resolved on each
 * get(), and the result goes to newInstance, which calls the constructor.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MediaRepository_Factory implements Factory<MediaRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public MediaRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static MediaRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new MediaRepository_Factory(retrofitProvider);
  }

  /**
   * Usable directly by callers that already have a Retrofit, bypassing the provider.
   */
  public static MediaRepository newInstance(Retrofit retrofit) {
    return new MediaRepository(retrofit);
  }
}
