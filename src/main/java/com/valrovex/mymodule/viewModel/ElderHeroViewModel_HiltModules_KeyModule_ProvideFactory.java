/*
 * Wraps KeyModule's true flag for ElderHeroViewModel in a Dagger factory. get() and provide() both
 * delegate to KeyModule.provide(), and create() always returns the same instance.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class ElderHeroViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive boolean is autoboxed for Factory<Boolean>.
    return provide();
  }

  public static ElderHeroViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ElderHeroViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the instance is created on the first create() call and reused for every later
   * call.
   */
  private static final class InstanceHolder {
    private static final ElderHeroViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElderHeroViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
