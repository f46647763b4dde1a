/*
 * Yields the true key-set value for WatchPhoneFragmentViewModel. get() and provide() both end in
 * KeyModule.provide(). Because the factory keeps no fields, create() returns a single instance,
 * built when the nested holder class is first used.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class WatchPhoneFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WatchPhoneFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WatchPhoneFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WatchPhoneFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WatchPhoneFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
