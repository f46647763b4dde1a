/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean, so get() returns true on every call.
 * create() returns a single instance built lazily by the JVM through the nested holder.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class FenceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FenceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FenceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FenceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FenceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
