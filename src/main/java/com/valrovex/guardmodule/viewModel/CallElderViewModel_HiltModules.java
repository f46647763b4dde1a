/*
 * Adds CallElderViewModel to Hilt's view model registry. A @Binds entry places the instance in the
 * ViewModel map, and a @Provides entry marks its class in the key set.
 */
package com.valrovex.guardmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CallElderViewModel_HiltModules {
  private CallElderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding by class key lets Hilt look up this view model by its class without a hand-written
     * map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CallElderViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(CallElderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always yields true; only the class key varies between modules of this shape.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CallElderViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
