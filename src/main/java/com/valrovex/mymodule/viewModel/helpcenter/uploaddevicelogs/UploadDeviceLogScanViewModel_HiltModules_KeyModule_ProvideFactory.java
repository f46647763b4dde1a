/*
 * Yields the boolean for UploadDeviceLogScanViewModel's key-set entry by forwarding to
 * KeyModule.provide(). get() boxes that value, and create() returns the single shared factory.
 */
package com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs;

import dagger.internal.Factory;

public final class UploadDeviceLogScanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UploadDeviceLogScanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UploadDeviceLogScanViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization runs once, on the first create() call, so every caller receives the same
   * instance.
   */
  private static final class InstanceHolder {
    private static final UploadDeviceLogScanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UploadDeviceLogScanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
