/*
 * Adapts KeyModule.provide to a Dagger Factory of Boolean, so get returns true.
 */
package com.valrovex.messagemodule.viewmodels;

import dagger.internal.Factory;

public final class WorkServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WorkServiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WorkServiceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization of this holder builds the one stateless instance the first time create
   * reads it, and later calls reuse it.
   */
  private static final class InstanceHolder {
    private static final WorkServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkServiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
