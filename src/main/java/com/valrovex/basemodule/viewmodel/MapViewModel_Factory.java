/*
 * Creates MapViewModel from an AMapLocationClient and an Android Context. Both are taken from
 * stored providers each time get() runs and passed to the constructor through newInstance.
 */
package com.valrovex.basemodule.viewmodel;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<AMapLocationClient> mapClientProvider;

  /**
   * Which Context this provider yields is set by its binding, not here.
   */
  private final Provider<Context> contextProvider;

  public MapViewModel_Factory(Provider<AMapLocationClient> mapClientProvider,
      Provider<Context> contextProvider) {
    this.mapClientProvider = mapClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapViewModel get() {
    return newInstance(mapClientProvider.get(), contextProvider.get());
  }

  public static MapViewModel_Factory create(Provider<AMapLocationClient> mapClientProvider,
      Provider<Context> contextProvider) {
    return new MapViewModel_Factory(mapClientProvider, contextProvider);
  }

  /**
   * Argument order follows the MapViewModel constructor: the location client first, then the
   * Context.
   */
  public static MapViewModel newInstance(AMapLocationClient mapClient, Context context) {
    return new MapViewModel(mapClient, context);
  }
}
