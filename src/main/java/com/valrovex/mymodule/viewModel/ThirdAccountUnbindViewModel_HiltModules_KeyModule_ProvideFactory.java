/*
 * Adapts KeyModule.provide() to a Dagger Factory<Boolean>. create() returns one shared instance,
 * and get() and the static provide() delegate to KeyModule, so each call returns true.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThirdAccountUnbindViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ThirdAccountUnbindViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ThirdAccountUnbindViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * JVM class loading builds this on first use of InstanceHolder, so it is lazy and thread-safe.
     */
    private static final ThirdAccountUnbindViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThirdAccountUnbindViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
