/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean that returns true on every get().
 * create() returns a single shared instance, built lazily by the JVM when InstanceHolder is first
 * touched.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class FamilyElderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FamilyElderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FamilyElderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FamilyElderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyElderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
