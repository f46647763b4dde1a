/*
 * Exposes the boolean from PasswordViewModel_HiltModules.KeyModule.provide() to Dagger as a
 * Factory<Boolean>, with one shared factory created lazily by the nested holder class on first
 * create().
 */
package com.valrovex.loginmodule.viewModel;

import dagger.internal.Factory;

public final class PasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed here, and each get() asks the module again instead of caching
    // a value.
    return provide();
  }

  public static PasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasswordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
