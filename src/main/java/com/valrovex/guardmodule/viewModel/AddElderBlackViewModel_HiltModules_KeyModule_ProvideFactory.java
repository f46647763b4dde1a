/*
 * Supplies the fixed value true for AddElderBlackViewModel's entry in Hilt's key set, and reuses
 * one shared factory object to do it.
 */
package com.valrovex.guardmodule.viewModel;

import dagger.internal.Factory;

public final class AddElderBlackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddElderBlackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so INSTANCE is created lazily and only once
    // under JVM class-initialisation rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method, which returns true unconditionally.
    return AddElderBlackViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddElderBlackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddElderBlackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
