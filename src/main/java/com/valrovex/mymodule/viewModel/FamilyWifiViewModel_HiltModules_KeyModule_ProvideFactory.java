/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean whose get() returns true on every
 * call. create() gives back one shared instance, created lazily by the JVM through the nested
 * holder class.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class FamilyWifiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FamilyWifiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FamilyWifiViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FamilyWifiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyWifiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
