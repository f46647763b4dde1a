/*
 * Wraps the AnimatedViewPagerViewModel KeyModule flag in a Factory<Boolean>. get() boxes the true
 * returned by provide(), and create() returns the single holder instance.
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class AnimatedViewPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AnimatedViewPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AnimatedViewPagerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization on first access creates exactly one factory, which every create() call
   * shares.
   */
  private static final class InstanceHolder {
    private static final AnimatedViewPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnimatedViewPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
