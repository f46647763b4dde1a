/*
 * Presents BloodPressureRemindFragmentViewModel's KeyModule.provide() as a Factory<Boolean>;
 * create() returns a single instance from a lazily loaded holder class, and get() returns the
 * boxed constant.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class BloodPressureRemindFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BloodPressureRemindFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BloodPressureRemindFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the shared instance until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final BloodPressureRemindFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BloodPressureRemindFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
