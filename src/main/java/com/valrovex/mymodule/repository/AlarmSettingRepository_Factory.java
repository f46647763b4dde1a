/*
 * Builds AlarmSettingRepository instances for Dagger's Factory interface. The two providers are
 * held from construction, and each get() asks both for a current Retrofit and Moshi and hands them
 * to newInstance, which calls the constructor.
 */
package com.valrovex.mymodule.repository;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AlarmSettingRepository_Factory implements Factory<AlarmSettingRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public AlarmSettingRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AlarmSettingRepository get() {
    // Each call makes a new repository. The Retrofit provider is queried before the Moshi one,
    // because Java evaluates arguments left to right.
    return newInstance(retrofitProvider.get(), moshiProvider.get());
  }

  public static AlarmSettingRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new AlarmSettingRepository_Factory(retrofitProvider, moshiProvider);
  }

  public static AlarmSettingRepository newInstance(Retrofit retrofit, Moshi moshi) {
    return new AlarmSettingRepository(retrofit, moshi);
  }
}
