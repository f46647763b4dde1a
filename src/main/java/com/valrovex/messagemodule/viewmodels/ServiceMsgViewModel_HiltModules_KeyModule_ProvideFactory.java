/*
 * Wraps KeyModule.provide in a Dagger Factory of Boolean whose get always returns true.
 */
package com.valrovex.messagemodule.viewmodels;

import dagger.internal.Factory;

public final class ServiceMsgViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ServiceMsgViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ServiceMsgViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single stateless factory, created on first access through create and shared by every
   * later caller.
   */
  private static final class InstanceHolder {
    private static final ServiceMsgViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceMsgViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
