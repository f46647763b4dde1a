/*
 * Provides the fixed true for DeviceCallBlackViewModel's key-set entry, using one shared factory
 * instance.
 */
package com.valrovex.guardmodule.viewModel;

import dagger.internal.Factory;

public final class DeviceCallBlackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceCallBlackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE lives in a nested holder, so it is built on first access and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method, which returns true with no conditions.
    return DeviceCallBlackViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DeviceCallBlackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceCallBlackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
