/*
 * Builds ScanDeviceViewModel objects from a single Context provider. get fetches the context and
 * passes it to newInstance, which calls the constructor, so every call gives a new view model.
 */
package com.valrovex.mymodule.viewModel.deviceupgrade;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanDeviceViewModel_Factory implements Factory<ScanDeviceViewModel> {
  private final Provider<Context> contextProvider;

  public ScanDeviceViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScanDeviceViewModel get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ScanDeviceViewModel_Factory create(Provider<Context> contextProvider) {
    return new ScanDeviceViewModel_Factory(contextProvider);
  }

  public static ScanDeviceViewModel newInstance(Context context) {
    return new ScanDeviceViewModel(context);
  }
}
