/*
 * Exposes the CustomServiceAlarmViewModel KeyModule flag as a Factory<Boolean>. get() calls
 * provide(), which forwards to KeyModule.provide() and so yields true.
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class CustomServiceAlarmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomServiceAlarmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomServiceAlarmViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built once, on the first create() call, through JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final CustomServiceAlarmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomServiceAlarmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
