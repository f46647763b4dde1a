/*
 * Wraps RescueRecordDetailViewModel's key-module value in a Boolean factory; get always delegates
 * and returns true. create returns a single shared factory, which the nested holder class builds
 * lazily on first access.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class RescueRecordDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RescueRecordDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RescueRecordDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RescueRecordDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RescueRecordDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
