/*
 * Returns the true marker from PersonalCenterViewModel's key module through get. create always
 * hands back the same factory, which the nested holder class builds on first use.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class PersonalCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PersonalCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PersonalCenterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PersonalCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalCenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
