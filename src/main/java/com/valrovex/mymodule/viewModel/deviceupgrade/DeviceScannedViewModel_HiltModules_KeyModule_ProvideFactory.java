/*
 * Wraps KeyModule.provide as a Factory<Boolean>, so get always returns true, and create hands back
 * one shared instance.
 */
package com.valrovex.mymodule.viewModel.deviceupgrade;

import dagger.internal.Factory;

public final class DeviceScannedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceScannedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceScannedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building that instance until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DeviceScannedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceScannedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
