/*
 * Supplies AnimatedViewPagerViewModel, which takes no dependencies, so get() returns a new
 * instance on each call while create() hands out one shared factory.
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class AnimatedViewPagerViewModel_Factory implements Factory<AnimatedViewPagerViewModel> {
  @Override
  public AnimatedViewPagerViewModel get() {
    return newInstance();
  }

  public static AnimatedViewPagerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnimatedViewPagerViewModel newInstance() {
    return new AnimatedViewPagerViewModel();
  }

  /**
   * Initialized lazily on first create() through JVM class loading, so no locking is needed.
   */
  private static final class InstanceHolder {
    private static final AnimatedViewPagerViewModel_Factory INSTANCE = new AnimatedViewPagerViewModel_Factory();
  }
}
