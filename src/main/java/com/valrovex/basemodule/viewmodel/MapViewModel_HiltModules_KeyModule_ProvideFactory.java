/*
 * Supplies the Boolean returned by MapViewModel_HiltModules.KeyModule.provide as a Dagger Factory;
 * create hands out one shared instance, and each get call delegates to the static provide.
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class MapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the single instance only when create first touches it, and the JVM
   * runs that initialisation once.
   */
  private static final class InstanceHolder {
    private static final MapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
