/*
 * Delivers KeyModule's true marker for DeviceTimeHourSettingFragmentViewModel through Dagger's
 * Factory interface. get() and provide() forward to KeyModule.provide(), and create() hands back a
 * single shared instance.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class DeviceTimeHourSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the boolean so the method satisfies Factory<Boolean>.
    return provide();
  }

  public static DeviceTimeHourSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceTimeHourSettingFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first create() call, so this single instance is built
   * once and then reused.
   */
  private static final class InstanceHolder {
    private static final DeviceTimeHourSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceTimeHourSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
