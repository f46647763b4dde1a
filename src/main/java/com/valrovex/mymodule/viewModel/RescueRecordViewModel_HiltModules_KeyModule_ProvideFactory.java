/*
 * Adapts KeyModule.provide() to a Dagger Factory<Boolean>. create() returns one shared instance,
 * and both get() and the static provide() delegate to KeyModule, so every call yields true.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RescueRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RescueRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RescueRecordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, so JVM class initialization makes this singleton
     * lazy and thread-safe.
     */
    private static final RescueRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RescueRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
