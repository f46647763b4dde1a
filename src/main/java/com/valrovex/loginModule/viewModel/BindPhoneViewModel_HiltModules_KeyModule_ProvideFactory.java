/*
 * Supplies the constant true of BindPhoneViewModel's key-set entry. create hands out one shared
 * instance held by a nested class, which the JVM initializes lazily and once, on first access.
 */
package com.valrovex.loginmodule.viewModel;

import dagger.internal.Factory;

public final class BindPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BindPhoneViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BindPhoneViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BindPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BindPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
