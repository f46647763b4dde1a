package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HttpModule_ProviderCloudIotRetrofitFactory implements Factory<retrofit2.Retrofit> {
  private final Provider<okhttp3.OkHttpClient> clientProvider;

  private final Provider<com.squareup.moshi.Moshi> moshiProvider;

  private HttpModule_ProviderCloudIotRetrofitFactory(Provider<okhttp3.OkHttpClient> clientProvider, Provider<com.squareup.moshi.Moshi> moshiProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return providerCloudIotRetrofit(clientProvider.get(), moshiProvider.get());
  }

  public static HttpModule_ProviderCloudIotRetrofitFactory create(Provider<okhttp3.OkHttpClient> clientProvider, Provider<com.squareup.moshi.Moshi> moshiProvider) {
    return new HttpModule_ProviderCloudIotRetrofitFactory(clientProvider, moshiProvider);
  }

  public static retrofit2.Retrofit providerCloudIotRetrofit(okhttp3.OkHttpClient client, com.squareup.moshi.Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.providerCloudIotRetrofit(client, moshi));
  }
}
