/*
 * Registers AnimatedViewPagerViewModel with Hilt. KeyModule marks its class as present in the key
 * set with a constant true, and BindsModule maps the same class key to the constructed instance
 * typed as ViewModel.
 */
package com.valrovex.basemodule.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AnimatedViewPagerViewModel_HiltModules {
  private AnimatedViewPagerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AnimatedViewPagerViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This is a declaration only and Dagger supplies the binding, so the parameter type must stay
     * assignable to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AnimatedViewPagerViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AnimatedViewPagerViewModel vm);
  }
}
