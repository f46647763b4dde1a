/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>. create() always returns the same
 * instance, and both get() and the static provide() forward to KeyModule, so every result is true.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SavePowerFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SavePowerFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SavePowerFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * JVM class loading builds this singleton on first access to InstanceHolder, which makes it
     * lazy and thread-safe.
     */
    private static final SavePowerFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavePowerFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
