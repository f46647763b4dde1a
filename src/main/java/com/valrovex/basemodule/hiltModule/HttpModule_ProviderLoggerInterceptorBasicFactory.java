package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HttpModule_ProviderLoggerInterceptorBasicFactory implements Factory<com.valrovex.basemodule.network.LoggerInterceptor> {
  private HttpModule_ProviderLoggerInterceptorBasicFactory() {
  }

  @Override
  public com.valrovex.basemodule.network.LoggerInterceptor get() {
    return providerLoggerInterceptorBasic();
  }

  public static HttpModule_ProviderLoggerInterceptorBasicFactory create() {
    return new HttpModule_ProviderLoggerInterceptorBasicFactory();
  }

  public static com.valrovex.basemodule.network.LoggerInterceptor providerLoggerInterceptorBasic() {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.providerLoggerInterceptorBasic());
  }
}
