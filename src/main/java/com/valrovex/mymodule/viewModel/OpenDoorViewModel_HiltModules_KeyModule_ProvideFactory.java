/*
 * Hands out the true value of OpenDoorViewModel's key module as a Boolean through get. create
 * returns one shared factory, built when InstanceHolder is first loaded.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class OpenDoorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OpenDoorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OpenDoorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OpenDoorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OpenDoorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
