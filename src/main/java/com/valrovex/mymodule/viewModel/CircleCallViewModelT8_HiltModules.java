/*
 * Registers CircleCallViewModelT8 in Hilt's view-model maps with two modules under its class key:
 * KeyModule adds a true entry to the key set, and BindsModule maps the key to the view model as a
 * ViewModel.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CircleCallViewModelT8_HiltModules {
  /**
   * The class holds only nested modules, so it is never instantiated.
   */
  private CircleCallViewModelT8_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CircleCallViewModelT8.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CircleCallViewModelT8.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(CircleCallViewModelT8 vm);
  }
}
