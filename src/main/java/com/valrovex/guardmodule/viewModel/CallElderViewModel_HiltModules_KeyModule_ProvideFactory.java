/*
 * Returns true for CallElderViewModel's key-set entry through one shared, lazily created factory.
 */
package com.valrovex.guardmodule.viewModel;

import dagger.internal.Factory;

public final class CallElderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CallElderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder idiom creates INSTANCE on the first call to create(), not when this class loads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Forwards to KeyModule.provide(), which has no branches and returns true.
    return CallElderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CallElderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallElderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
