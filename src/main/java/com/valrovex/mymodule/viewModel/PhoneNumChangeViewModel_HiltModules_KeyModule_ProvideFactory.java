/*
 * Gives Dagger a Boolean factory for PhoneNumChangeViewModel's key-module entry; get always
 * returns true. The factory itself is a single instance, created lazily through the nested holder
 * class.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class PhoneNumChangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneNumChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneNumChangeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PhoneNumChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneNumChangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
