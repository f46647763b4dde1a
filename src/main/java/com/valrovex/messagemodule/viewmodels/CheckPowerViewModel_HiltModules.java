/*
 * Registers CheckPowerViewModel with Hilt through two Dagger modules: BindsModule adds it to the
 * HiltViewModelMap multibinding as a ViewModel under a lazy class key, and KeyModule adds the same
 * key to the matching KeySet map.
 */
package com.valrovex.messagemodule.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckPowerViewModel_HiltModules {
  private CheckPowerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CheckPowerViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(CheckPowerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckPowerViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters to the key set; the value is fixed.
      return true;
    }
  }
}
