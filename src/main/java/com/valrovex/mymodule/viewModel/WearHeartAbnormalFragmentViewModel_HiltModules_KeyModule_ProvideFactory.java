/*
 * Provides the key-set value for WearHeartAbnormalFragmentViewModel. get() boxes the result of
 * provide(), which forwards to KeyModule.provide() and returns true. The factory holds no state,
 * so create() always hands back the one instance kept in the nested holder class.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class WearHeartAbnormalFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WearHeartAbnormalFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WearHeartAbnormalFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WearHeartAbnormalFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WearHeartAbnormalFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
