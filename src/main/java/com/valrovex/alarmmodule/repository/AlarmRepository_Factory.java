/*
 * Builds AlarmRepository objects from four injected dependencies. The constructor only stores the
 * providers. Each get() call then resolves every provider once and passes the results, in
 * constructor order, to newInstance, which calls the AlarmRepository constructor.
 */
package com.valrovex.alarmmodule.repository;

import com.valrovex.basemodule.room.XkDataBase;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AlarmRepository_Factory implements Factory<AlarmRepository> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * This has the same type as retrofitProvider, so the compiler cannot catch the two being
   * swapped. Only their argument position separates retrofit from deviceRetrofit in every method
   * here.
   */
  private final Provider<Retrofit> deviceRetrofitProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<XkDataBase> dataBaseProvider;

  public AlarmRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> deviceRetrofitProvider, Provider<Moshi> moshiProvider,
      Provider<XkDataBase> dataBaseProvider) {
    this.retrofitProvider = retrofitProvider;
    this.deviceRetrofitProvider = deviceRetrofitProvider;
    this.moshiProvider = moshiProvider;
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public AlarmRepository get() {
    // The providers are resolved left to right, in the order the repository constructor expects
    // them.
    return newInstance(retrofitProvider.get(), deviceRetrofitProvider.get(), moshiProvider.get(), dataBaseProvider.get());
  }

  public static AlarmRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> deviceRetrofitProvider, Provider<Moshi> moshiProvider,
      Provider<XkDataBase> dataBaseProvider) {
    return new AlarmRepository_Factory(retrofitProvider, deviceRetrofitProvider, moshiProvider, dataBaseProvider);
  }

  /**
   * Each call returns a new AlarmRepository, because the constructor is called directly.
   */
  public static AlarmRepository newInstance(Retrofit retrofit, Retrofit deviceRetrofit,
      Moshi moshi, XkDataBase dataBase) {
    return new AlarmRepository(retrofit, deviceRetrofit, moshi, dataBase);
  }
}
