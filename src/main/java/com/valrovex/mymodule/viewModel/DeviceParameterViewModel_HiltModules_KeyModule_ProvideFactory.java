/*
 * Supplies KeyModule's true marker for DeviceParameterViewModel through Dagger's Factory
 * interface. get() and provide() both forward to KeyModule.provide(), and create() always returns
 * the same instance.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class DeviceParameterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the boolean into the Boolean that Factory requires.
    return provide();
  }

  public static DeviceParameterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceParameterViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the single instance is created on the first create() call and reused afterwards.
   */
  private static final class InstanceHolder {
    private static final DeviceParameterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceParameterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
