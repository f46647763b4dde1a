/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>: create() returns one shared instance
 * held in a lazily loaded holder class, and get() boxes the constant from provide().
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class AddressSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddressSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddressSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The instance is built once, when create() first touches InstanceHolder.
     */
    private static final AddressSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
