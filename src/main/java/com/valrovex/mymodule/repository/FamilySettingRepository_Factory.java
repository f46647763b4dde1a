/*
 * Provides FamilySettingRepository objects for Dagger by holding one Retrofit provider. On each
 * get() it resolves that provider and constructs a new repository through newInstance.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FamilySettingRepository_Factory implements Factory<FamilySettingRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public FamilySettingRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FamilySettingRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static FamilySettingRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new FamilySettingRepository_Factory(retrofitProvider);
  }

  /**
   * Lets callers with a Retrofit already in hand build the repository without going through a
   * provider.
   */
  public static FamilySettingRepository newInstance(Retrofit retrofit) {
    return new FamilySettingRepository(retrofit);
  }
}
