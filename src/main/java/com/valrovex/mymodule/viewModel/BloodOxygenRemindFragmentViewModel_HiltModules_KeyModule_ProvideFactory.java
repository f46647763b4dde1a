/*
 * Adapts BloodOxygenRemindFragmentViewModel's KeyModule.provide() to Dagger's Factory<Boolean>:
 * create() returns one shared instance kept in a holder class, and get() boxes the constant
 * result.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class BloodOxygenRemindFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Each call delegates, so get() and provide() always agree.
    return provide();
  }

  public static BloodOxygenRemindFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BloodOxygenRemindFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BloodOxygenRemindFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BloodOxygenRemindFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
