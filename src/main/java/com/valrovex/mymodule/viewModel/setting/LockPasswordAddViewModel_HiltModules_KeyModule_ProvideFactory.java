/*
 * Returns the key-set marker for LockPasswordAddViewModel by delegating to KeyModule.provide(),
 * which always yields true. create() shares one factory.
 */
package com.valrovex.mymodule.viewModel.setting;

import dagger.internal.Factory;

public final class LockPasswordAddViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LockPasswordAddViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LockPasswordAddViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building INSTANCE until first access, and does so exactly once.
   */
  private static final class InstanceHolder {
    private static final LockPasswordAddViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LockPasswordAddViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
