/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>. create() always returns the same
 * instance, and get() plus the static provide() forward to KeyModule, so every call produces true.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class T8SettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static T8SettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return T8SettingFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, so JVM class initialization gives a lazy,
     * thread-safe singleton.
     */
    private static final T8SettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new T8SettingFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
