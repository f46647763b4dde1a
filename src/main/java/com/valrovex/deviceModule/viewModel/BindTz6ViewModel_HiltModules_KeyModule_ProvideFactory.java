/*
 * Returns the constant true that KeyModule contributes for BindTz6ViewModel, via a single shared
 * factory.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class BindTz6ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BindTz6ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide(), so changing that value changes what get() returns.
   */
  public static boolean provide() {
    return BindTz6ViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BindTz6ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BindTz6ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
