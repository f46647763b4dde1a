/*
 * Dagger factory for DeviceInitViewModel's key-set entry: get() and provide() pass the call on to
 * KeyModule.provide(), and create() returns one shared instance, since the factory holds no state.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class DeviceInitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceInitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceInitViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on the first create() call, so the instance is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final DeviceInitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceInitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
