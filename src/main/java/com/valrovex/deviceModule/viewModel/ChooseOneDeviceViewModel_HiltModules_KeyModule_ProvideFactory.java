/*
 * Yields the constant true that KeyModule supplies for ChooseOneDeviceViewModel, through one
 * shared factory instance.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class ChooseOneDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChooseOneDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance is built lazily when InstanceHolder is first touched and is reused for every
    // later call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChooseOneDeviceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChooseOneDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseOneDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
