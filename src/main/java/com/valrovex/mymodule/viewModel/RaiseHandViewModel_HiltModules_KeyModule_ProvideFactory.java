/*
 * Turns RaiseHandViewModel's key-module provide call into a Boolean factory that always returns
 * true. create shares one instance, built when the holder class is first loaded.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class RaiseHandViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RaiseHandViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RaiseHandViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RaiseHandViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RaiseHandViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
