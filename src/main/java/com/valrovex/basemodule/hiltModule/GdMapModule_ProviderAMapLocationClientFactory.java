package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GdMapModule_ProviderAMapLocationClientFactory implements Factory<com.amap.api.location.AMapLocationClient> {
  private final Provider<android.app.Application> applicationProvider;

  private GdMapModule_ProviderAMapLocationClientFactory(Provider<android.app.Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public com.amap.api.location.AMapLocationClient get() {
    return providerAMapLocationClient(applicationProvider.get());
  }

  public static GdMapModule_ProviderAMapLocationClientFactory create(Provider<android.app.Application> applicationProvider) {
    return new GdMapModule_ProviderAMapLocationClientFactory(applicationProvider);
  }

  public static com.amap.api.location.AMapLocationClient providerAMapLocationClient(android.app.Application application) {
    return Preconditions.checkNotNullFromProvides(GdMapModule.INSTANCE.providerAMapLocationClient(application));
  }
}
