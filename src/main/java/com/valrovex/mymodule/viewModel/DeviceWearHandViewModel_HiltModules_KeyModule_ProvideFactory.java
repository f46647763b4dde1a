/*
 * Presents KeyModule's true flag for DeviceWearHandViewModel as a Dagger factory. get() and
 * provide() both call KeyModule.provide(), and create() returns one shared instance.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class DeviceWearHandViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxing converts the primitive result to the Boolean type parameter.
    return provide();
  }

  public static DeviceWearHandViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceWearHandViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built lazily on the first create() call through class initialisation, which runs exactly once.
   */
  private static final class InstanceHolder {
    private static final DeviceWearHandViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceWearHandViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
