/*
 * Exposes CircleCellChooseViewModel's KeyModule.provide() as a Factory<Boolean>: create() returns
 * one shared instance from a holder class, and get() boxes the constant.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class CircleCellChooseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CircleCellChooseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CircleCellChooseViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create() first loads InstanceHolder.
     */
    private static final CircleCellChooseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CircleCellChooseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
