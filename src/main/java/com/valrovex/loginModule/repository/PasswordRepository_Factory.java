/*
 * Builds a new PasswordRepository from the provider's Retrofit on every get call. create stores
 * the provider without resolving it, and newInstance constructs directly from a Retrofit already
 * at hand.
 */
package com.valrovex.loginmodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PasswordRepository_Factory implements Factory<PasswordRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public PasswordRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PasswordRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static PasswordRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new PasswordRepository_Factory(retrofitProvider);
  }

  public static PasswordRepository newInstance(Retrofit retrofit) {
    return new PasswordRepository(retrofit);
  }
}
