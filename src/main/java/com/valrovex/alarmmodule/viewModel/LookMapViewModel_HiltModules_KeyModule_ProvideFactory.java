/*
 * Factory over KeyModule's key-set entry; both get and provide return KeyModule.provide(), which
 * is always true.
 */
package com.valrovex.alarmmodule.viewModel;

import dagger.internal.Factory;

public final class LookMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LookMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LookMapViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized once, on the first create call, so every caller shares this single
   * factory.
   */
  private static final class InstanceHolder {
    private static final LookMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LookMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
