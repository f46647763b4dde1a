/*
 * Supplies KeyModule's constant true as a Dagger Factory. The factory has no state, so create
 * always hands back one shared instance.
 */
package com.valrovex.mymodule.viewModel.helpcenter;

import dagger.internal.Factory;

public final class HelpCenterHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HelpCenterHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HelpCenterHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class makes the JVM build INSTANCE only when create first loads it.
   */
  private static final class InstanceHolder {
    private static final HelpCenterHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpCenterHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
