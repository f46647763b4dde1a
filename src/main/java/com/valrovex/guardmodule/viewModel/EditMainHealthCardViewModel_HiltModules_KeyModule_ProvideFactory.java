/*
 * Supplies true for EditMainHealthCardViewModel's key-set entry and shares one factory instance
 * across all callers.
 */
package com.valrovex.guardmodule.viewModel;

import dagger.internal.Factory;

public final class EditMainHealthCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditMainHealthCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Sharing INSTANCE is harmless because the factory holds no state; the holder creates it on
    // first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to KeyModule.provide(), which has no branches and returns true.
    return EditMainHealthCardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EditMainHealthCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditMainHealthCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
