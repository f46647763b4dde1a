/*
 * Wraps KeyModule's true flag for DefineSosViewModel as a Dagger factory. Both get() and provide()
 * delegate to KeyModule.provide(), and create() hands out one shared instance.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class DefineSosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive boolean is autoboxed to Boolean here.
    return provide();
  }

  public static DefineSosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DefineSosViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built when create() first touches the holder class, and only once.
   */
  private static final class InstanceHolder {
    private static final DefineSosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DefineSosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
