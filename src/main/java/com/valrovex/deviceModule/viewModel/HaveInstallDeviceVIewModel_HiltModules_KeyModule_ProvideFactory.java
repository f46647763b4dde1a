/*
 * Dagger factory for HaveInstallDeviceVIewModel's key-set entry: get() and provide() pass the call
 * on to KeyModule.provide(), and create() hands out a single shared instance, as the factory keeps
 * no state.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class HaveInstallDeviceVIewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HaveInstallDeviceVIewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HaveInstallDeviceVIewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on the first create() call, so the one instance is created lazily.
   */
  private static final class InstanceHolder {
    private static final HaveInstallDeviceVIewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HaveInstallDeviceVIewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
