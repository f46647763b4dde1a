/*
 * Turns KeyModule.provide() into a Dagger Factory of Boolean whose get() returns true every time.
 * create() returns one shared instance held in a nested class that the JVM initializes on first
 * use.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class FamilyGPSViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FamilyGPSViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FamilyGPSViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FamilyGPSViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyGPSViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
