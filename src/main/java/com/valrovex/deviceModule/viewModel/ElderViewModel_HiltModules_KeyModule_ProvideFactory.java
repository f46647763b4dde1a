/*
 * Dagger factory for ElderViewModel's key-set entry: get() and provide() pass the call on to
 * KeyModule.provide(), and create() returns one shared stateless instance.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class ElderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ElderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ElderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on the first create() call, so the instance is built lazily.
   */
  private static final class InstanceHolder {
    private static final ElderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
