/*
 * Serves KeyModule.provide() as a Dagger Factory<Boolean>. create() returns one shared instance,
 * and both get() and the static provide() delegate to KeyModule, so each call yields true.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnlockingMethodsFragmentVIewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UnlockingMethodsFragmentVIewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UnlockingMethodsFragmentVIewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is touched, so JVM class initialization makes the
     * singleton lazy and thread-safe.
     */
    private static final UnlockingMethodsFragmentVIewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnlockingMethodsFragmentVIewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
