/*
 * Supplies PhoneNumChangeRepository objects to Dagger from two Retrofit providers. Both are stored
 * at construction and resolved on each get() before newInstance builds the repository.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PhoneNumChangeRepository_Factory implements Factory<PhoneNumChangeRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Retrofit> deviceRetrofitProvider;

  /**
   * The two parameters have the same type, so their order alone maps retrofitProvider and
   * deviceRetrofitProvider onto the repository's first and second constructor arguments. Swapping
   * them still compiles.
   */
  public PhoneNumChangeRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> deviceRetrofitProvider) {
    this.retrofitProvider = retrofitProvider;
    this.deviceRetrofitProvider = deviceRetrofitProvider;
  }

  @Override
  public PhoneNumChangeRepository get() {
    return newInstance(retrofitProvider.get(), deviceRetrofitProvider.get());
  }

  public static PhoneNumChangeRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> deviceRetrofitProvider) {
    return new PhoneNumChangeRepository_Factory(retrofitProvider, deviceRetrofitProvider);
  }

  public static PhoneNumChangeRepository newInstance(Retrofit retrofit, Retrofit deviceRetrofit) {
    return new PhoneNumChangeRepository(retrofit, deviceRetrofit);
  }
}
