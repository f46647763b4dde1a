/*
 * Dagger factory for DeviceLockInitViewModel's key-set entry: get() and provide() pass the call on
 * to KeyModule.provide(), and create() returns one shared instance because the factory has no
 * state.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class DeviceLockInitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceLockInitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceLockInitViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first create() call, which builds the single instance
   * lazily.
   */
  private static final class InstanceHolder {
    private static final DeviceLockInitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceLockInitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
