/*
 * Adapts KeyModule.provide to a Factory<Boolean>, so get returns true every time, and create
 * always returns the same instance.
 */
package com.valrovex.mymodule.viewModel.deviceupgrade;

import dagger.internal.Factory;

public final class ScanDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScanDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScanDeviceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating that instance until INSTANCE is first read.
   */
  private static final class InstanceHolder {
    private static final ScanDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
