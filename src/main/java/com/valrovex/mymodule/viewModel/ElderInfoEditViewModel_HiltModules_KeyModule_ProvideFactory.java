/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean, so get() returns true on every call.
 * create() hands out one shared instance from a nested holder class, which the JVM initializes on
 * first access.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class ElderInfoEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ElderInfoEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ElderInfoEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ElderInfoEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElderInfoEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
