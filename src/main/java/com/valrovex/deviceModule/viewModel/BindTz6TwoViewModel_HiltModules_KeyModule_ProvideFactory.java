/*
 * Exposes the constant true from KeyModule for BindTz6TwoViewModel through a single shared
 * factory.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class BindTz6TwoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BindTz6TwoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one instance that InstanceHolder creates on first use, so callers never get a
    // new object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BindTz6TwoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BindTz6TwoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BindTz6TwoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
