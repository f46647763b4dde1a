/*
 * Creates MainMenuFragmentRepository objects around a Retrofit instance. get reads the provider on
 * each call and hands the result to newInstance, which only calls the constructor.
 */
package com.valrovex.xinke.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainMenuFragmentRepository_Factory implements Factory<MainMenuFragmentRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public MainMenuFragmentRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainMenuFragmentRepository get() {
    // A provider that returns a shared Retrofit makes every repository built here use that same
    // client.
    return newInstance(retrofitProvider.get());
  }

  public static MainMenuFragmentRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new MainMenuFragmentRepository_Factory(retrofitProvider);
  }

  public static MainMenuFragmentRepository newInstance(Retrofit retrofit) {
    return new MainMenuFragmentRepository(retrofit);
  }
}
