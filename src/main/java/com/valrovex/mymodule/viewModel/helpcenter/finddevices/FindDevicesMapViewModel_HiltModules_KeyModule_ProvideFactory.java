/*
 * Exposes KeyModule's constant true as a stateless Dagger Factory. create returns one shared
 * instance instead of allocating a new factory on each call.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices;

import dagger.internal.Factory;

public final class FindDevicesMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FindDevicesMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FindDevicesMapViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Nested holder delays creating INSTANCE until create first reads it.
   */
  private static final class InstanceHolder {
    private static final FindDevicesMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindDevicesMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
