/*
 * Builds a WorkServiceRepository for Dagger from two Retrofit providers, the second bound to the
 * ims parameter. Each get() asks both providers and makes a new repository.
 */
package com.valrovex.messagemodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WorkServiceRepository_Factory implements Factory<WorkServiceRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Retrofit> imsProvider;

  public WorkServiceRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> imsProvider) {
    this.retrofitProvider = retrofitProvider;
    this.imsProvider = imsProvider;
  }

  @Override
  public WorkServiceRepository get() {
    // Order matters: both arguments are Retrofit, so swapping them would still compile but hand
    // each client to the wrong constructor parameter.
    return newInstance(retrofitProvider.get(), imsProvider.get());
  }

  public static WorkServiceRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> imsProvider) {
    return new WorkServiceRepository_Factory(retrofitProvider, imsProvider);
  }

  public static WorkServiceRepository newInstance(Retrofit retrofit, Retrofit ims) {
    return new WorkServiceRepository(retrofit, ims);
  }
}
