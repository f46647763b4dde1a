/*
 * Supplies the Boolean key-set entry for DealResultViewModel by delegating to KeyModule.provide,
 * which always returns true.
 */
package com.valrovex.alarmmodule.viewModel;

import dagger.internal.Factory;

public final class DealResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the single shared instance. The holder class creates it on first access, and the JVM
   * makes that thread-safe.
   */
  public static DealResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DealResultViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DealResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DealResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
