/*
 * Dagger factory for PairAndBlueScanViewModel's key-set entry: get() and provide() pass the call
 * on to KeyModule.provide(), and create() returns one shared instance, as the factory keeps no
 * state.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class PairAndBlueScanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PairAndBlueScanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PairAndBlueScanViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on the first create() call, so the instance is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final PairAndBlueScanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PairAndBlueScanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
