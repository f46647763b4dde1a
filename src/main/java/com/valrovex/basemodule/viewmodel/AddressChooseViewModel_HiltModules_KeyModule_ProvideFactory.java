/*
 * Exposes the KeyModule's constant true flag as a Factory<Boolean>, with get() and provide() both
 * forwarding to AddressChooseViewModel_HiltModules.KeyModule.provide().
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class AddressChooseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddressChooseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddressChooseViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built on the first create() call, when the JVM initializes this
   * class, and is then shared by all callers.
   */
  private static final class InstanceHolder {
    private static final AddressChooseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressChooseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
