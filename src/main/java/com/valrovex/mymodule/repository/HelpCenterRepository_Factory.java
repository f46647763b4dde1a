/*
 * Supplies HelpCenterRepository objects through Dagger's Factory interface from five providers:
 * three of type Retrofit, one DeviceUtils and one Android Context. The constructor or create()
 * stores the providers, and nothing is resolved until get(). get() fetches all five in field order
 * and hands them to newInstance, which calls the repository constructor with the same ordering.
 */
package com.valrovex.mymodule.repository;

import android.content.Context;

import com.valrovex.basemodule.util.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HelpCenterRepository_Factory implements Factory<HelpCenterRepository> {
  private final Provider<Retrofit> httpRetrofitProvider;

  private final Provider<Retrofit> deviceRetrofitProvider;

  private final Provider<Retrofit> lbOkHttpRetrofitProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<Context> mContextProvider;

  /**
   * The three Retrofit providers share one type, so only their position tells them apart.
   * Reordering the arguments here, in create() or in newInstance() still compiles but feeds the
   * repository the wrong Retrofit.
   */
  public HelpCenterRepository_Factory(Provider<Retrofit> httpRetrofitProvider,
      Provider<Retrofit> deviceRetrofitProvider, Provider<Retrofit> lbOkHttpRetrofitProvider,
      Provider<DeviceUtils> deviceUtilsProvider, Provider<Context> mContextProvider) {
    this.httpRetrofitProvider = httpRetrofitProvider;
    this.deviceRetrofitProvider = deviceRetrofitProvider;
    this.lbOkHttpRetrofitProvider = lbOkHttpRetrofitProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public HelpCenterRepository get() {
    // Each call resolves every provider again and builds a new repository.
    return newInstance(httpRetrofitProvider.get(), deviceRetrofitProvider.get(), lbOkHttpRetrofitProvider.get(), deviceUtilsProvider.get(), mContextProvider.get());
  }

  public static HelpCenterRepository_Factory create(Provider<Retrofit> httpRetrofitProvider,
      Provider<Retrofit> deviceRetrofitProvider, Provider<Retrofit> lbOkHttpRetrofitProvider,
      Provider<DeviceUtils> deviceUtilsProvider, Provider<Context> mContextProvider) {
    return new HelpCenterRepository_Factory(httpRetrofitProvider, deviceRetrofitProvider, lbOkHttpRetrofitProvider, deviceUtilsProvider, mContextProvider);
  }

  public static HelpCenterRepository newInstance(Retrofit httpRetrofit, Retrofit deviceRetrofit,
      Retrofit lbOkHttpRetrofit, DeviceUtils deviceUtils, Context mContext) {
    return new HelpCenterRepository(httpRetrofit, deviceRetrofit, lbOkHttpRetrofit, deviceUtils, mContext);
  }
}
