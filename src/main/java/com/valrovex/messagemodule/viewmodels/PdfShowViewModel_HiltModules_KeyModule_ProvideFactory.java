/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, returning true from get.
 */
package com.valrovex.messagemodule.viewmodels;

import dagger.internal.Factory;

public final class PdfShowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PdfShowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PdfShowViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization of the holder creates the one shared instance only when create first
   * reads it.
   */
  private static final class InstanceHolder {
    private static final PdfShowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PdfShowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
