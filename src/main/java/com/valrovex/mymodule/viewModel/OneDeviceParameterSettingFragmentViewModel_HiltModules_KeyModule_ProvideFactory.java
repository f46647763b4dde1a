/*
 * Supplies the Boolean marker that the key module registers for
 * OneDeviceParameterSettingFragmentViewModel. Each get call delegates to the module's static
 * provide method, and create hands out one shared factory instance.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class OneDeviceParameterSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OneDeviceParameterSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OneDeviceParameterSettingFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded only on first use, so the single instance is built lazily.
   */
  private static final class InstanceHolder {
    private static final OneDeviceParameterSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OneDeviceParameterSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
