package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HttpModule_ProviderHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  private final Provider<com.valrovex.basemodule.network.LoggerInterceptor> loggerInterceptorProvider;

  private final Provider<com.valrovex.basemodule.util.SharePreferencesUtil> shareUtilProvider;

  private final Provider<com.squareup.moshi.Moshi> moshiProvider;

  private final Provider<com.valrovex.basemodule.util.LoginSharePreferencesUtil> loginUtilProvider;

  private final Provider<com.valrovex.basemodule.util.UrlFileUtil> urlFileUtilProvider;

  private HttpModule_ProviderHttpClientFactory(Provider<com.valrovex.basemodule.network.LoggerInterceptor> loggerInterceptorProvider, Provider<com.valrovex.basemodule.util.SharePreferencesUtil> shareUtilProvider, Provider<com.squareup.moshi.Moshi> moshiProvider, Provider<com.valrovex.basemodule.util.LoginSharePreferencesUtil> loginUtilProvider, Provider<com.valrovex.basemodule.util.UrlFileUtil> urlFileUtilProvider) {
    this.loggerInterceptorProvider = loggerInterceptorProvider;
    this.shareUtilProvider = shareUtilProvider;
    this.moshiProvider = moshiProvider;
    this.loginUtilProvider = loginUtilProvider;
    this.urlFileUtilProvider = urlFileUtilProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return providerHttpClient(loggerInterceptorProvider.get(), shareUtilProvider.get(), moshiProvider.get(), loginUtilProvider.get(), urlFileUtilProvider.get());
  }

  public static HttpModule_ProviderHttpClientFactory create(Provider<com.valrovex.basemodule.network.LoggerInterceptor> loggerInterceptorProvider, Provider<com.valrovex.basemodule.util.SharePreferencesUtil> shareUtilProvider, Provider<com.squareup.moshi.Moshi> moshiProvider, Provider<com.valrovex.basemodule.util.LoginSharePreferencesUtil> loginUtilProvider, Provider<com.valrovex.basemodule.util.UrlFileUtil> urlFileUtilProvider) {
    return new HttpModule_ProviderHttpClientFactory(loggerInterceptorProvider, shareUtilProvider, moshiProvider, loginUtilProvider, urlFileUtilProvider);
  }

  public static okhttp3.OkHttpClient providerHttpClient(com.valrovex.basemodule.network.LoggerInterceptor loggerInterceptor, com.valrovex.basemodule.util.SharePreferencesUtil shareUtil, com.squareup.moshi.Moshi moshi, com.valrovex.basemodule.util.LoginSharePreferencesUtil loginUtil, com.valrovex.basemodule.util.UrlFileUtil urlFileUtil) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.providerHttpClient(loggerInterceptor, shareUtil, moshi, loginUtil, urlFileUtil));
  }
}
