/*
 * Turns KeyModule.provide() into a Dagger Factory<Boolean>. create() always returns the same
 * instance, and get() and the static provide() forward to KeyModule, so every result is true.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TzViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TzViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TzViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Lazily built on first access to the holder class, with JVM initialization making it
     * thread-safe.
     */
    private static final TzViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TzViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
