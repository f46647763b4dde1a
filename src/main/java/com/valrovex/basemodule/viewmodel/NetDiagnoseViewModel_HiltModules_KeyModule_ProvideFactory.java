/*
 * Supplies the Boolean returned by NetDiagnoseViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory; create always returns one shared instance, and get calls the static provide each time.
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class NetDiagnoseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NetDiagnoseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NetDiagnoseViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created once, when create first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final NetDiagnoseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetDiagnoseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
