/*
 * Registers MattressBreathStopViewModel with Hilt through two Dagger modules that share the same
 * lazy class key. BindsModule adds the view model to the map Hilt instantiates from, and KeyModule
 * adds the key to the set Hilt consults.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MattressBreathStopViewModel_HiltModules {
  private MattressBreathStopViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MattressBreathStopViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(MattressBreathStopViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MattressBreathStopViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters, so the returned value is just a fixed marker.
      return true;
    }
  }
}
