/*
 * Supplies the constant true from KeyModule.provide() as a Dagger Factory<Boolean> through one
 * shared factory object. InstanceHolder creates INSTANCE when create() first touches it, and JVM
 * class initialization makes that happen once, even under concurrent first calls.
 */
package com.valrovex.guardmodule.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainMenuGuardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainMenuGuardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainMenuGuardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Lazy holder idiom: no instance exists until InstanceHolder is first initialized, and every
     * later create() returns this same object.
     */
    private static final MainMenuGuardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainMenuGuardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
