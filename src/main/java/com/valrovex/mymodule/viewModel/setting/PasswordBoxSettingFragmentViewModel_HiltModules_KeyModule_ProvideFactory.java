/*
 * Supplies a Boolean by delegating to the key module's static provide method, and hands out one
 * shared, stateless factory object.
 */
package com.valrovex.mymodule.viewModel.setting;

import dagger.internal.Factory;

public final class PasswordBoxSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasswordBoxSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasswordBoxSettingFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this nested holder only when create first reads INSTANCE, so the instance
   * is built lazily and once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final PasswordBoxSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordBoxSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
