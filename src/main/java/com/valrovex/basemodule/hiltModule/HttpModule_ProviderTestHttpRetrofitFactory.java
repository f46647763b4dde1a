package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HttpModule_ProviderTestHttpRetrofitFactory implements Factory<retrofit2.Retrofit> {
  private final Provider<okhttp3.OkHttpClient> clientProvider;

  private HttpModule_ProviderTestHttpRetrofitFactory(Provider<okhttp3.OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return providerTestHttpRetrofit(clientProvider.get());
  }

  public static HttpModule_ProviderTestHttpRetrofitFactory create(Provider<okhttp3.OkHttpClient> clientProvider) {
    return new HttpModule_ProviderTestHttpRetrofitFactory(clientProvider);
  }

  public static retrofit2.Retrofit providerTestHttpRetrofit(okhttp3.OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.providerTestHttpRetrofit(client));
  }
}
