package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HttpModule_ProviderDownClientFactory implements Factory<okhttp3.OkHttpClient> {
  private final Provider<com.valrovex.basemodule.network.LoggerInterceptor> loggerInterceptorProvider;

  private final Provider<com.valrovex.basemodule.util.SharePreferencesUtil> shareUtilProvider;

  private final Provider<com.valrovex.basemodule.util.LoginSharePreferencesUtil> loginUtilProvider;

  private final Provider<com.squareup.moshi.Moshi> moshiProvider;

  private final Provider<com.valrovex.basemodule.util.UrlFileUtil> urlFileUtilProvider;

  private HttpModule_ProviderDownClientFactory(Provider<com.valrovex.basemodule.network.LoggerInterceptor> loggerInterceptorProvider, Provider<com.valrovex.basemodule.util.SharePreferencesUtil> shareUtilProvider, Provider<com.valrovex.basemodule.util.LoginSharePreferencesUtil> loginUtilProvider, Provider<com.squareup.moshi.Moshi> moshiProvider, Provider<com.valrovex.basemodule.util.UrlFileUtil> urlFileUtilProvider) {
    this.loggerInterceptorProvider = loggerInterceptorProvider;
    this.shareUtilProvider = shareUtilProvider;
    this.loginUtilProvider = loginUtilProvider;
    this.moshiProvider = moshiProvider;
    this.urlFileUtilProvider = urlFileUtilProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return providerDownClient(loggerInterceptorProvider.get(), shareUtilProvider.get(), loginUtilProvider.get(), moshiProvider.get(), urlFileUtilProvider.get());
  }

  public static HttpModule_ProviderDownClientFactory create(Provider<com.valrovex.basemodule.network.LoggerInterceptor> loggerInterceptorProvider, Provider<com.valrovex.basemodule.util.SharePreferencesUtil> shareUtilProvider, Provider<com.valrovex.basemodule.util.LoginSharePreferencesUtil> loginUtilProvider, Provider<com.squareup.moshi.Moshi> moshiProvider, Provider<com.valrovex.basemodule.util.UrlFileUtil> urlFileUtilProvider) {
    return new HttpModule_ProviderDownClientFactory(loggerInterceptorProvider, shareUtilProvider, loginUtilProvider, moshiProvider, urlFileUtilProvider);
  }

  public static okhttp3.OkHttpClient providerDownClient(com.valrovex.basemodule.network.LoggerInterceptor loggerInterceptor, com.valrovex.basemodule.util.SharePreferencesUtil shareUtil, com.valrovex.basemodule.util.LoginSharePreferencesUtil loginUtil, com.squareup.moshi.Moshi moshi, com.valrovex.basemodule.util.UrlFileUtil urlFileUtil) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.providerDownClient(loggerInterceptor, shareUtil, loginUtil, moshi, urlFileUtil));
  }
}
