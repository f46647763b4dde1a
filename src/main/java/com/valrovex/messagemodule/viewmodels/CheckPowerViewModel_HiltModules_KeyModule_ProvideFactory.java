/*
 * Wraps KeyModule.provide as a Dagger Factory, so get returns its result, a boxed true.
 */
package com.valrovex.messagemodule.viewmodels;

import dagger.internal.Factory;

public final class CheckPowerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CheckPowerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CheckPowerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the stateless shared instance until create first touches it,
   * and every create call returns that one object.
   */
  private static final class InstanceHolder {
    private static final CheckPowerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckPowerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
