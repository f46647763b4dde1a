/*
 * Registers UniAppViewModel with Hilt's ViewModel maps through two Dagger modules keyed by the
 * same class. KeyModule puts a true entry in the key set, marking the class as available.
 * BindsModule puts the instance binding in the ViewModel map. Neither holder nor module can be
 * instantiated, because their constructors are private.
 */
package com.valrovex.guardmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UniAppViewModel_HiltModules {
  private UniAppViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UniAppViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UniAppViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(UniAppViewModel vm);
  }
}
