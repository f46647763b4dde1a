/*
 * Turns KeyModule.provide() into a Dagger Factory<Boolean>. create() hands out a single shared
 * instance, while get() and the static provide() forward to KeyModule, so every value returned is
 * true.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SensitiveSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SensitiveSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SensitiveSettingFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first touched, giving a lazy singleton guarded by JVM
     * class-initialization locking.
     */
    private static final SensitiveSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SensitiveSettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
