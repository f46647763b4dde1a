/*
 * Builds PasswordBoxRepository objects for Dagger. get() resolves the stored Retrofit provider and
 * passes its value to newInstance, which calls the repository constructor.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PasswordBoxRepository_Factory implements Factory<PasswordBoxRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public PasswordBoxRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PasswordBoxRepository get() {
    // Every call yields a new repository, with no null check on the Retrofit the provider returns.
    return newInstance(retrofitProvider.get());
  }

  public static PasswordBoxRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new PasswordBoxRepository_Factory(retrofitProvider);
  }

  public static PasswordBoxRepository newInstance(Retrofit retrofit) {
    return new PasswordBoxRepository(retrofit);
  }
}
