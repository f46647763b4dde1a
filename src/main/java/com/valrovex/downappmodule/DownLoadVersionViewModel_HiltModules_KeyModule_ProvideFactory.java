/*
 * Exposes KeyModule.provide() as a Dagger factory; create() returns one shared instance, and get()
 * boxes the boolean from provide().
 */
package com.valrovex.downappmodule;

import dagger.internal.Factory;

public final class DownLoadVersionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DownLoadVersionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DownLoadVersionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds that instance only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final DownLoadVersionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownLoadVersionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
