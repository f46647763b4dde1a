/*
 * Supplies the true key-set value for Wr5dSettingFragmentViewModel by forwarding to
 * KeyModule.provide(). Since the factory has no fields, create() returns one shared instance,
 * created lazily by the nested holder class.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class Wr5dSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static Wr5dSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Wr5dSettingFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final Wr5dSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Wr5dSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
