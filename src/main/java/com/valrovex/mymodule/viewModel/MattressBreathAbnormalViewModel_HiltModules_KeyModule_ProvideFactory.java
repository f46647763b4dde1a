/*
 * Adapts KeyModule.provide() to Dagger's Factory interface so the graph can obtain the boxed
 * key-set marker. create() hands out one shared instance kept in InstanceHolder.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class MattressBreathAbnormalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MattressBreathAbnormalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MattressBreathAbnormalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized by the JVM on the first create() call, so the shared instance is built only when
   * it is needed.
   */
  private static final class InstanceHolder {
    private static final MattressBreathAbnormalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MattressBreathAbnormalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
