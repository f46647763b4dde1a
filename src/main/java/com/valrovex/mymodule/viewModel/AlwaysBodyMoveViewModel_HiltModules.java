/*
 * Hooks AlwaysBodyMoveViewModel into Hilt's view-model lookup through two modules keyed by its
 * class: KeyModule contributes a true entry to the key set, and BindsModule maps that key to the
 * view model as a ViewModel.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlwaysBodyMoveViewModel_HiltModules {
  private AlwaysBodyMoveViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlwaysBodyMoveViewModel.class)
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
    @LazyClassKey(AlwaysBodyMoveViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AlwaysBodyMoveViewModel vm);
  }
}
