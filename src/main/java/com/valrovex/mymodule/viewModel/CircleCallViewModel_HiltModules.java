/*
 * Registers CircleCallViewModel with Hilt through two modules keyed by its class: KeyModule puts a
 * true entry in the view-model key set, and BindsModule maps that key to the view model as a
 * ViewModel.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CircleCallViewModel_HiltModules {
  private CircleCallViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CircleCallViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; the class key on this entry is what registers the view model.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CircleCallViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(CircleCallViewModel vm);
  }
}
