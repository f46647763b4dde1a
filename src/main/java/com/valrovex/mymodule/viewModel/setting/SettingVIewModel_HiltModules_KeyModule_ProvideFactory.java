/*
 * Wraps SettingVIewModel's key module boolean, which is true, in a Factory. The get method
 * delegates to the static provide, and create returns one instance shared by all callers.
 */
package com.valrovex.mymodule.viewModel.setting;

import dagger.internal.Factory;

public final class SettingVIewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingVIewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingVIewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialised on the first call to create.
   */
  private static final class InstanceHolder {
    private static final SettingVIewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingVIewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
