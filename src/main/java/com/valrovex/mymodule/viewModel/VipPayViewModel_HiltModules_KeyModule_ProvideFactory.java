/*
 * Supplies the Boolean key-set value for VipPayViewModel. It delegates to KeyModule.provide(),
 * which returns true. The factory keeps no fields, so create() returns one shared instance, held
 * in a nested class that is loaded on first use.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class VipPayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VipPayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VipPayViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VipPayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VipPayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
