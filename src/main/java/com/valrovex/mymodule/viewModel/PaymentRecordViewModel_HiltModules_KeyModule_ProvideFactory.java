/*
 * Wraps PaymentRecordViewModel's key-module provide call as a Boolean factory, so get always
 * returns true. create returns one shared instance kept in a nested class, which is built only
 * when that class is first loaded.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class PaymentRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaymentRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentRecordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PaymentRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
