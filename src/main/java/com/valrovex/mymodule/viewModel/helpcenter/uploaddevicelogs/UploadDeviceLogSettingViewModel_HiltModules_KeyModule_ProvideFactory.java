/*
 * Returns the true marker for UploadDeviceLogSettingViewModel's key-set entry by delegating to
 * KeyModule.provide(). create() reuses one lazily built factory instead of allocating a new one.
 */
package com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs;

import dagger.internal.Factory;

public final class UploadDeviceLogSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UploadDeviceLogSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UploadDeviceLogSettingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holding the instance in a nested class delays construction until INSTANCE is first read, and
   * class initialization guarantees it happens once.
   */
  private static final class InstanceHolder {
    private static final UploadDeviceLogSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UploadDeviceLogSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
