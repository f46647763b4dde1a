/*
 * Builds FenceMapRepository objects for Dagger. The Retrofit and Moshi providers are stored once,
 * and each get() resolves both, Retrofit first, and passes them to newInstance.
 */
package com.valrovex.mymodule.repository;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FenceMapRepository_Factory implements Factory<FenceMapRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public FenceMapRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FenceMapRepository get() {
    return newInstance(retrofitProvider.get(), moshiProvider.get());
  }

  /**
   * Static shortcut to the constructor. It keeps both providers unresolved until get() is called,
   * so nothing is fetched when the factory is wired.
   */
  public static FenceMapRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new FenceMapRepository_Factory(retrofitProvider, moshiProvider);
  }

  public static FenceMapRepository newInstance(Retrofit retrofit, Moshi moshi) {
    return new FenceMapRepository(retrofit, moshi);
  }
}
