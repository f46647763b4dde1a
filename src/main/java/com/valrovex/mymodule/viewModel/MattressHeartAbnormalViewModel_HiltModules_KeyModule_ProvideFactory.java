/*
 * Exposes KeyModule.provide() as a Dagger factory that supplies the boxed key-set marker. create()
 * returns one shared instance stored in InstanceHolder.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class MattressHeartAbnormalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MattressHeartAbnormalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MattressHeartAbnormalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create() call, so the single instance exists only
   * from then on.
   */
  private static final class InstanceHolder {
    private static final MattressHeartAbnormalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MattressHeartAbnormalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
