/*
 * Wraps AlwaysBodyMoveViewModel's KeyModule.provide() in a Factory<Boolean>; create() hands out a
 * single instance from a holder class, and get() returns the boxed constant.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class AlwaysBodyMoveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlwaysBodyMoveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlwaysBodyMoveViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Class loading initializes this on first access through create().
     */
    private static final AlwaysBodyMoveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlwaysBodyMoveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
