/*
 * Hands out the constant true contributed by KeyModule for BindT8ViewModel; provide() returns the
 * primitive and get() boxes it.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class BindT8ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BindT8ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The lazily created holder instance is shared by all callers.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BindT8ViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BindT8ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BindT8ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
