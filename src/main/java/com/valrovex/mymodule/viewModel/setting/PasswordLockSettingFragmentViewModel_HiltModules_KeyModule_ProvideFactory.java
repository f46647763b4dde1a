/*
 * Exposes the key module's boolean for PasswordLockSettingFragmentViewModel as a Factory. The get,
 * create and static provide methods all lead to KeyModule.provide, which returns true.
 */
package com.valrovex.mymodule.viewModel.setting;

import dagger.internal.Factory;

public final class PasswordLockSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasswordLockSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasswordLockSettingFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised once, on first access from create, so every caller shares one
   * instance.
   */
  private static final class InstanceHolder {
    private static final PasswordLockSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordLockSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
