/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, and create() always returns one
 * shared instance.
 */
package com.valrovex.mymodule.viewModel.setting.unregisteraccount;

import dagger.internal.Factory;

public final class UnregisterAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UnregisterAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UnregisterAccountViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the single instance until create() first touches it. JVM class
   * initialization makes that one-time setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final UnregisterAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnregisterAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
