/*
 * Dagger factory that builds a new JpushRepository from the Retrofit its provider supplies,
 * fetched on each get call. create only wraps the provider, and newInstance builds one directly
 * from a given Retrofit.
 */
package com.valrovex.loginmodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class JpushRepository_Factory implements Factory<JpushRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public JpushRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JpushRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static JpushRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new JpushRepository_Factory(retrofitProvider);
  }

  public static JpushRepository newInstance(Retrofit retrofit) {
    return new JpushRepository(retrofit);
  }
}
