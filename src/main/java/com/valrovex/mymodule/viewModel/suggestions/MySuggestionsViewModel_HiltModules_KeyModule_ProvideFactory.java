/*
 * Adapts KeyModule.provide() to a Dagger Factory of Boolean, and create() returns one shared
 * instance.
 */
package com.valrovex.mymodule.viewModel.suggestions;

import dagger.internal.Factory;

public final class MySuggestionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MySuggestionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MySuggestionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built lazily on first access to the holder, and JVM class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final MySuggestionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MySuggestionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
