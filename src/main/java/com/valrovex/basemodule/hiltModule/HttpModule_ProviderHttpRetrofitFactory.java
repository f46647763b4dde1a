package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HttpModule_ProviderHttpRetrofitFactory implements Factory<retrofit2.Retrofit> {
  private final Provider<okhttp3.OkHttpClient> clientProvider;

  private final Provider<com.squareup.moshi.Moshi> moshiProvider;

  private HttpModule_ProviderHttpRetrofitFactory(Provider<okhttp3.OkHttpClient> clientProvider, Provider<com.squareup.moshi.Moshi> moshiProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return providerHttpRetrofit(clientProvider.get(), moshiProvider.get());
  }

  public static HttpModule_ProviderHttpRetrofitFactory create(Provider<okhttp3.OkHttpClient> clientProvider, Provider<com.squareup.moshi.Moshi> moshiProvider) {
    return new HttpModule_ProviderHttpRetrofitFactory(clientProvider, moshiProvider);
  }

  public static retrofit2.Retrofit providerHttpRetrofit(okhttp3.OkHttpClient client, com.squareup.moshi.Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.providerHttpRetrofit(client, moshi));
  }
}
