/*
 * Adapts CircleCallViewModel's KeyModule.provide() to Factory<Boolean>; create() returns a single
 * instance kept in a holder class, and get() returns the boxed constant.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class CircleCallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Delegates to provide(), which in turn calls the module method.
    return provide();
  }

  public static CircleCallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CircleCallViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CircleCallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CircleCallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
