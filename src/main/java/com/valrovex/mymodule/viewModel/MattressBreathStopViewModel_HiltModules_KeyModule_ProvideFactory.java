/*
 * Wraps KeyModule.provide() in a Dagger factory that returns the boxed key-set marker. create()
 * always returns the one instance kept in InstanceHolder.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class MattressBreathStopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MattressBreathStopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MattressBreathStopViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder is loaded lazily on the first create() call, which builds the single shared
   * instance.
   */
  private static final class InstanceHolder {
    private static final MattressBreathStopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MattressBreathStopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
