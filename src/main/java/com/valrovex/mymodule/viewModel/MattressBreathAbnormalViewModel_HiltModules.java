/*
 * Registers MattressBreathAbnormalViewModel with Hilt through two Dagger modules that share one
 * lazy class key. BindsModule places the view model in the map Hilt creates view models from, and
 * KeyModule places the key in the set Hilt checks.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MattressBreathAbnormalViewModel_HiltModules {
  private MattressBreathAbnormalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MattressBreathAbnormalViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(MattressBreathAbnormalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MattressBreathAbnormalViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant marker, and only the key's presence in the set matters.
      return true;
    }
  }
}
