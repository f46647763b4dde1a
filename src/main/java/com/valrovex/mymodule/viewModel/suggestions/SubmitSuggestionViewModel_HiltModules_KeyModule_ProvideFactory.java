/*
 * Adapts KeyModule.provide() to a Dagger Factory of Boolean, and create() hands back one shared
 * instance.
 */
package com.valrovex.mymodule.viewModel.suggestions;

import dagger.internal.Factory;

public final class SubmitSuggestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubmitSuggestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubmitSuggestionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays building the instance until first use. JVM class initialization runs that
   * once and is thread-safe.
   */
  private static final class InstanceHolder {
    private static final SubmitSuggestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubmitSuggestionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
