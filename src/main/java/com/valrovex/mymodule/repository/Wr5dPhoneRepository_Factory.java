/*
 * Produces Wr5dPhoneRepository objects for Dagger. The single Retrofit provider is kept from
 * construction, and each get() resolves it and constructs a new repository via newInstance.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Wr5dPhoneRepository_Factory implements Factory<Wr5dPhoneRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public Wr5dPhoneRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Wr5dPhoneRepository get() {
    // Returns a new repository on every call, since this factory stores none.
    return newInstance(retrofitProvider.get());
  }

  public static Wr5dPhoneRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new Wr5dPhoneRepository_Factory(retrofitProvider);
  }

  public static Wr5dPhoneRepository newInstance(Retrofit retrofit) {
    return new Wr5dPhoneRepository(retrofit);
  }
}
