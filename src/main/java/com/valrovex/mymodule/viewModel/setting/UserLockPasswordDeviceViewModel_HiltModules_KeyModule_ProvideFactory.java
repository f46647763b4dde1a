/*
 * Wraps the true value from UserLockPasswordDeviceViewModel's key module in a stateless Factory.
 * The get method and the static provide return the same result.
 */
package com.valrovex.mymodule.viewModel.setting;

import dagger.internal.Factory;

public final class UserLockPasswordDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserLockPasswordDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserLockPasswordDeviceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single shared instance returned by create, built when the holder is first touched.
   */
  private static final class InstanceHolder {
    private static final UserLockPasswordDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserLockPasswordDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
