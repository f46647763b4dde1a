/*
 * Lists WearHeartAbnormalFragmentViewModel in Hilt's view-model maps under its class key.
 * BindsModule puts the injected instance into the ViewModel map, and KeyModule puts a true value
 * under the same key into the key-set map. The shared key is what links the two entries.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WearHeartAbnormalFragmentViewModel_HiltModules {
  private WearHeartAbnormalFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WearHeartAbnormalFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(WearHeartAbnormalFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WearHeartAbnormalFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
