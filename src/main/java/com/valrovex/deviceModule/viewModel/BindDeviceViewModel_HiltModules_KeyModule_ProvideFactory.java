/*
 * Supplies the constant true that KeyModule contributes for BindDeviceViewModel, through a single
 * shared factory.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class BindDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BindDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, which the JVM creates lazily and only once, when
    // InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BindDeviceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BindDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BindDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
