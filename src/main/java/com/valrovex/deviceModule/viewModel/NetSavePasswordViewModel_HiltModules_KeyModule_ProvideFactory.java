/*
 * Dagger factory for NetSavePasswordViewModel's key-set entry: get() and provide() pass the call
 * on to KeyModule.provide(), and create() returns one shared instance because the factory holds no
 * state.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class NetSavePasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NetSavePasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NetSavePasswordViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on the first create() call, which creates the single instance
   * lazily.
   */
  private static final class InstanceHolder {
    private static final NetSavePasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetSavePasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
