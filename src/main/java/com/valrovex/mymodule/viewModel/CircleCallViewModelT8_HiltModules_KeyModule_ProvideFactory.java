/*
 * Turns CircleCallViewModelT8's KeyModule.provide() into a Factory<Boolean>: create() returns one
 * shared instance from a holder class, and get() boxes the constant.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class CircleCallViewModelT8_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CircleCallViewModelT8_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CircleCallViewModelT8_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, on the first create() call.
     */
    private static final CircleCallViewModelT8_HiltModules_KeyModule_ProvideFactory INSTANCE = new CircleCallViewModelT8_HiltModules_KeyModule_ProvideFactory();
  }
}
