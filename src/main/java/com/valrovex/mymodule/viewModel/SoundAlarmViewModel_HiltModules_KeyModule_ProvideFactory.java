/*
 * Serves KeyModule.provide() as a Dagger Factory<Boolean>. create() returns one shared instance,
 * and get() and the static provide() both delegate to KeyModule, so each returns true.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SoundAlarmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SoundAlarmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SoundAlarmViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on first access to the holder class, so the JVM makes it lazy and thread-safe.
     */
    private static final SoundAlarmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoundAlarmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
