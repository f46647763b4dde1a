/*
 * Provides the fixed true value that KeyModule registers for BindTpLinkCameraViewModel, through
 * one shared factory instance.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class BindTpLinkCameraViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BindTpLinkCameraViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder defers building that instance until the first create() call, and the JVM
    // makes that initialization happen only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BindTpLinkCameraViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BindTpLinkCameraViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BindTpLinkCameraViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
