/*
 * Exposes PaymentWayChooseViewModel's key-module value as a Boolean factory whose get always
 * yields true. create returns a single instance that the nested holder class builds lazily.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class PaymentWayChooseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaymentWayChooseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentWayChooseViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PaymentWayChooseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentWayChooseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
