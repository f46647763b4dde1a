/*
 * Exposes KeyModule's key-set entry, which is always true, as a Dagger Factory of Boolean.
 */
package com.valrovex.setupsettingModule.viewModel;

import dagger.internal.Factory;

public final class DeviceSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceSetupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the one shared instance; the class loads only when create first reads it, so the
   * instance is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final DeviceSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
