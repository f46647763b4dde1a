/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean whose get() returns true each time.
 * create() hands out one shared instance, created lazily by the JVM when the nested InstanceHolder
 * class is first accessed.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class GuardCenterRenewalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GuardCenterRenewalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GuardCenterRenewalViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GuardCenterRenewalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuardCenterRenewalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
