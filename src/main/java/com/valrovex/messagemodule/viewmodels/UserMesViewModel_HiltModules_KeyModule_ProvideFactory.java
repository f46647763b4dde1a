/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get returns true.
 */
package com.valrovex.messagemodule.viewmodels;

import dagger.internal.Factory;

public final class UserMesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserMesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserMesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The one stateless instance is built when create first reads this holder, and every later call
   * reuses it.
   */
  private static final class InstanceHolder {
    private static final UserMesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserMesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
