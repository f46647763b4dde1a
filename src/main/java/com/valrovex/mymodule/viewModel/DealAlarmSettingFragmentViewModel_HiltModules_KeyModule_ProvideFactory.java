/*
 * Exposes KeyModule's true flag for DealAlarmSettingFragmentViewModel as a Dagger factory. get()
 * and provide() both forward to KeyModule.provide(), and create() returns one shared instance.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class DealAlarmSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to satisfy Factory<Boolean>.
    return provide();
  }

  public static DealAlarmSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DealAlarmSettingFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the instance until create() first reads it, and class
   * initialisation runs once, so every caller gets the same object.
   */
  private static final class InstanceHolder {
    private static final DealAlarmSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DealAlarmSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
