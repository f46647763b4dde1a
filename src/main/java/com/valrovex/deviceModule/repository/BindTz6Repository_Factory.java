/*
 * Dagger factory that builds a BindTz6Repository from two Retrofit providers.
 */
package com.valrovex.deviceModule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BindTz6Repository_Factory implements Factory<BindTz6Repository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Retrofit> deviceRetrofitProvider;

  public BindTz6Repository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> deviceRetrofitProvider) {
    this.retrofitProvider = retrofitProvider;
    this.deviceRetrofitProvider = deviceRetrofitProvider;
  }

  @Override
  public BindTz6Repository get() {
    // Order carries the meaning: retrofitProvider fills the first constructor argument and
    // deviceRetrofitProvider the second, since both have the same type. Swapping them in create
    // would still compile. Each call resolves both providers and builds a new repository.
    return newInstance(retrofitProvider.get(), deviceRetrofitProvider.get());
  }

  public static BindTz6Repository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> deviceRetrofitProvider) {
    return new BindTz6Repository_Factory(retrofitProvider, deviceRetrofitProvider);
  }

  public static BindTz6Repository newInstance(Retrofit retrofit, Retrofit deviceRetrofit) {
    return new BindTz6Repository(retrofit, deviceRetrofit);
  }
}
