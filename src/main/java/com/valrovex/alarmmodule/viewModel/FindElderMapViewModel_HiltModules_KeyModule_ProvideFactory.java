/*
 * Factory for KeyModule's key-set entry. Both get and provide delegate to KeyModule.provide, which
 * is always true, and create returns one shared instance.
 */
package com.valrovex.alarmmodule.viewModel;

import dagger.internal.Factory;

public final class FindElderMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FindElderMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FindElderMapViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class puts off creating the single instance until create first runs.
   */
  private static final class InstanceHolder {
    private static final FindElderMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindElderMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
