/*
 * Registers MattressHeartAbnormalViewModel with Hilt through two Dagger modules sharing one lazy
 * class key. BindsModule puts the view model into the map that Hilt creates instances from, and
 * KeyModule puts that key into the set Hilt checks.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MattressHeartAbnormalViewModel_HiltModules {
  private MattressHeartAbnormalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MattressHeartAbnormalViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(MattressHeartAbnormalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MattressHeartAbnormalViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker, since Hilt relies on the key being present in the set.
      return true;
    }
  }
}
