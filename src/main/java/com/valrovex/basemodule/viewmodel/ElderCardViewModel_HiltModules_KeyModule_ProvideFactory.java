/*
 * Wraps the ElderCardViewModel KeyModule flag in a Factory<Boolean>. get() returns provide(),
 * which forwards to KeyModule.provide() and is always true.
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class ElderCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ElderCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ElderCardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created lazily and only once, by JVM class initialization on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ElderCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElderCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
