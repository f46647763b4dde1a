/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean that returns true on every get().
 * create() returns one shared instance, held in a nested class that the JVM initializes lazily on
 * first access.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class HeartAlarmFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HeartAlarmFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HeartAlarmFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HeartAlarmFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HeartAlarmFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
