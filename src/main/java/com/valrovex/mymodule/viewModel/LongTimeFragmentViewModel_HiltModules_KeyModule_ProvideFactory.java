/*
 * Exposes KeyModule.provide() as a Dagger factory that yields the boxed key-set marker. create()
 * returns a single shared instance held in InstanceHolder.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class LongTimeFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LongTimeFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LongTimeFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: the instance is created when this class is first initialized, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final LongTimeFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LongTimeFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
