/*
 * Provides the Boolean key-set entry for ElderHistoryTrackMapViewModel by delegating to
 * KeyModule.provide, which always yields true.
 */
package com.valrovex.alarmmodule.viewModel;

import dagger.internal.Factory;

public final class ElderHistoryTrackMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, created on first call through the holder class's thread-safe
   * static initialisation.
   */
  public static ElderHistoryTrackMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ElderHistoryTrackMapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ElderHistoryTrackMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElderHistoryTrackMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
