/*
 * Provides the constant true for AddInputWhiteFragmentViewModel's key-set entry through a single
 * lazily created factory instance.
 */
package com.valrovex.guardmodule.viewModel;

import dagger.internal.Factory;

public final class AddInputWhiteFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddInputWhiteFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller receives the same INSTANCE, which is safe to share because the factory has no
    // fields.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Forwards to KeyModule.provide(), which always returns true; get() boxes the result.
    return AddInputWhiteFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddInputWhiteFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddInputWhiteFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
