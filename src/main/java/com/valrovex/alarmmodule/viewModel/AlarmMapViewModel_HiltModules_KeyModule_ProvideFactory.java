/*
 * Provides the Boolean key-set entry for AlarmMapViewModel by delegating to KeyModule.provide,
 * which always yields true.
 */
package com.valrovex.alarmmodule.viewModel;

import dagger.internal.Factory;

public final class AlarmMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance. The holder class is initialised on first use, and the JVM makes
   * that initialisation thread-safe.
   */
  public static AlarmMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlarmMapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AlarmMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlarmMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
