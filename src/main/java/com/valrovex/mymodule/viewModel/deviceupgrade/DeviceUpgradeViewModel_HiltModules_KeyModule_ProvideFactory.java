/*
 * Exposes KeyModule.provide as a Factory<Boolean> whose get always yields true, and create returns
 * a single shared instance.
 */
package com.valrovex.mymodule.viewModel.deviceupgrade;

import dagger.internal.Factory;

public final class DeviceUpgradeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceUpgradeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceUpgradeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder keeps that instance unbuilt until create first touches INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DeviceUpgradeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceUpgradeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
