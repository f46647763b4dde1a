package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HttpModule_ProviderSourceRetrofitFactory implements Factory<retrofit2.Retrofit> {
  private final Provider<okhttp3.OkHttpClient> clientProvider;

  private final Provider<com.squareup.moshi.Moshi> moshiProvider;

  private HttpModule_ProviderSourceRetrofitFactory(Provider<okhttp3.OkHttpClient> clientProvider, Provider<com.squareup.moshi.Moshi> moshiProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return providerSourceRetrofit(clientProvider.get(), moshiProvider.get());
  }

  public static HttpModule_ProviderSourceRetrofitFactory create(Provider<okhttp3.OkHttpClient> clientProvider, Provider<com.squareup.moshi.Moshi> moshiProvider) {
    return new HttpModule_ProviderSourceRetrofitFactory(clientProvider, moshiProvider);
  }

  public static retrofit2.Retrofit providerSourceRetrofit(okhttp3.OkHttpClient client, com.squareup.moshi.Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.providerSourceRetrofit(client, moshi));
  }
}
