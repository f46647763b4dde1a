/*
 * Supplies the Boolean key-set entry for ElderHistoryTrackViewModel by forwarding to
 * KeyModule.provide, which always returns true.
 */
package com.valrovex.alarmmodule.viewModel;

import dagger.internal.Factory;

public final class ElderHistoryTrackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Hands out a single shared instance. The nested holder class creates it lazily, and the JVM
   * makes that initialisation thread-safe.
   */
  public static ElderHistoryTrackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ElderHistoryTrackViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ElderHistoryTrackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElderHistoryTrackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
