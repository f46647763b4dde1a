/*
 * Makes LockPasswordRepository objects for Dagger from a single Retrofit provider. The provider is
 * stored at construction and resolved anew on every get() before newInstance builds the
 * repository.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LockPasswordRepository_Factory implements Factory<LockPasswordRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public LockPasswordRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LockPasswordRepository get() {
    // Constructs a new repository each time, because this factory keeps no instance.
    return newInstance(retrofitProvider.get());
  }

  public static LockPasswordRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new LockPasswordRepository_Factory(retrofitProvider);
  }

  public static LockPasswordRepository newInstance(Retrofit retrofit) {
    return new LockPasswordRepository(retrofit);
  }
}
