/*
 * Returns true for FollowElderViewModel's key-set entry through a single lazily built factory.
 */
package com.valrovex.guardmodule.viewModel;

import dagger.internal.Factory;

public final class FollowElderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FollowElderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder creates INSTANCE once, on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Forwards to KeyModule.provide(), which returns true unconditionally.
    return FollowElderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FollowElderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FollowElderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
