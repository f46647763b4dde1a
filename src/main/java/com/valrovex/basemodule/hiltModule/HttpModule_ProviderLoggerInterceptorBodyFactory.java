package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HttpModule_ProviderLoggerInterceptorBodyFactory implements Factory<com.valrovex.basemodule.network.LoggerInterceptor> {
  private HttpModule_ProviderLoggerInterceptorBodyFactory() {
  }

  @Override
  public com.valrovex.basemodule.network.LoggerInterceptor get() {
    return providerLoggerInterceptorBody();
  }

  public static HttpModule_ProviderLoggerInterceptorBodyFactory create() {
    return new HttpModule_ProviderLoggerInterceptorBodyFactory();
  }

  public static com.valrovex.basemodule.network.LoggerInterceptor providerLoggerInterceptorBody() {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.providerLoggerInterceptorBody());
  }
}
