/*
 * Supplies the constant true from KeyModule.provide() as a Dagger Factory<Boolean>, sharing one
 * factory object. The nested InstanceHolder creates INSTANCE on the first create() call, and JVM
 * class initialization guarantees it is built only once.
 */
package com.valrovex.guardmodule.viewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UniAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UniAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UniAppViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created lazily with the holder class; every create() call hands back this same object.
     */
    private static final UniAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UniAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
