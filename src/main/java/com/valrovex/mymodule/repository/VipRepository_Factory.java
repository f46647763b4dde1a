/*
 * Supplies VipRepository objects for Dagger from two Retrofit providers, retrofitProvider and
 * cmsRetrofitProvider. Both are resolved on each get() and passed to newInstance in that order.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VipRepository_Factory implements Factory<VipRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Retrofit> cmsRetrofitProvider;

  /**
   * Both parameters are Provider<Retrofit>, so position alone decides which Retrofit the
   * repository gets as its first or second argument. Swapping them still compiles.
   */
  public VipRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> cmsRetrofitProvider) {
    this.retrofitProvider = retrofitProvider;
    this.cmsRetrofitProvider = cmsRetrofitProvider;
  }

  @Override
  public VipRepository get() {
    return newInstance(retrofitProvider.get(), cmsRetrofitProvider.get());
  }

  public static VipRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> cmsRetrofitProvider) {
    return new VipRepository_Factory(retrofitProvider, cmsRetrofitProvider);
  }

  public static VipRepository newInstance(Retrofit retrofit, Retrofit cmsRetrofit) {
    return new VipRepository(retrofit, cmsRetrofit);
  }
}
