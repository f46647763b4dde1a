/*
 * Builds NetDiagnoseViewModel objects for Dagger from a DeviceUtils and a Context. The two
 * providers are kept from construction, and each get call asks both for a value and passes them to
 * newInstance, which calls the view model's constructor. The static create and newInstance let
 * callers build the factory or the view model directly.
 */
package com.valrovex.basemodule.viewmodel;

import android.content.Context;

import com.valrovex.basemodule.util.DeviceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetDiagnoseViewModel_Factory implements Factory<NetDiagnoseViewModel> {
  private final Provider<DeviceUtils> deviceUtilProvider;

  private final Provider<Context> contextProvider;

  public NetDiagnoseViewModel_Factory(Provider<DeviceUtils> deviceUtilProvider,
      Provider<Context> contextProvider) {
    this.deviceUtilProvider = deviceUtilProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetDiagnoseViewModel get() {
    // Both providers are queried on every call, so whether repeated calls share a DeviceUtils or
    // Context depends on how those types are bound.
    return newInstance(deviceUtilProvider.get(), contextProvider.get());
  }

  public static NetDiagnoseViewModel_Factory create(Provider<DeviceUtils> deviceUtilProvider,
      Provider<Context> contextProvider) {
    return new NetDiagnoseViewModel_Factory(deviceUtilProvider, contextProvider);
  }

  public static NetDiagnoseViewModel newInstance(DeviceUtils deviceUtil, Context context) {
    return new NetDiagnoseViewModel(deviceUtil, context);
  }
}
