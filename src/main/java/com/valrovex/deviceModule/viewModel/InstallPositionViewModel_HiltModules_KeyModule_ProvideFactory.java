/*
 * Dagger factory for InstallPositionViewModel's key-set entry: get() and provide() pass the call
 * on to KeyModule.provide(), and create() returns one shared instance, since the factory has no
 * fields.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class InstallPositionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InstallPositionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InstallPositionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on the first create() call, so the instance is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final InstallPositionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InstallPositionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
