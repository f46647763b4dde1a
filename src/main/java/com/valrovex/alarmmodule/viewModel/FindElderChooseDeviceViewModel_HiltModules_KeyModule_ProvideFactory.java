/*
 * Exposes KeyModule's boolean contribution as a Dagger Factory. Both get and the static provide
 * return KeyModule.provide(), which is always true, and create hands out one shared instance.
 */
package com.valrovex.alarmmodule.viewModel;

import dagger.internal.Factory;

public final class FindElderChooseDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FindElderChooseDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FindElderChooseDeviceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first create call, so every caller gets the same
   * factory.
   */
  private static final class InstanceHolder {
    private static final FindElderChooseDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindElderChooseDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
