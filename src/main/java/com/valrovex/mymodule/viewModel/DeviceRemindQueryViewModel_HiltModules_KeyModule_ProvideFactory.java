/*
 * Provides KeyModule's true flag for DeviceRemindQueryViewModel as a Dagger factory. get() and
 * provide() both delegate to KeyModule.provide(), and create() returns one shared instance.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class DeviceRemindQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive boolean is boxed to Boolean on return.
    return provide();
  }

  public static DeviceRemindQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceRemindQueryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialisation runs once, so the instance is built on the first create() call and then
   * shared.
   */
  private static final class InstanceHolder {
    private static final DeviceRemindQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceRemindQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
