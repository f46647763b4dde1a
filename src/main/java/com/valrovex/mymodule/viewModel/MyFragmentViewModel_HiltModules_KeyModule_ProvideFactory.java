/*
 * Wraps KeyModule.provide() as a Dagger factory that returns the boxed key-set marker. create()
 * returns one shared instance held in InstanceHolder.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class MyFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create() call, so the single instance is built
   * only then.
   */
  private static final class InstanceHolder {
    private static final MyFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
