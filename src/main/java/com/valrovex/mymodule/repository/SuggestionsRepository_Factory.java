/*
 * Creates SuggestionsRepository objects for Dagger by storing one Retrofit provider. On each get()
 * it resolves that provider and constructs a repository through newInstance.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SuggestionsRepository_Factory implements Factory<SuggestionsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public SuggestionsRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SuggestionsRepository get() {
    // Nothing is cached here: each call asks the provider again and constructs a new repository.
    return newInstance(retrofitProvider.get());
  }

  public static SuggestionsRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SuggestionsRepository_Factory(retrofitProvider);
  }

  public static SuggestionsRepository newInstance(Retrofit retrofit) {
    return new SuggestionsRepository(retrofit);
  }
}
