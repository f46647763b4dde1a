/*
 * Registers LeaveBedOutTimeViewModel with Hilt through two Dagger modules that share one lazy
 * class key. BindsModule puts the view model into the map Hilt builds it from, and KeyModule puts
 * the same key into the set Hilt checks.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LeaveBedOutTimeViewModel_HiltModules {
  private LeaveBedOutTimeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LeaveBedOutTimeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(LeaveBedOutTimeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LeaveBedOutTimeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key in the set matters, so the value is a fixed marker.
      return true;
    }
  }
}
