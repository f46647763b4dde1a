/*
 * Registers WorkServiceViewModel with Hilt using two Dagger modules: BindsModule adds it to the
 * HiltViewModelMap multibinding as a ViewModel under a lazy class key, and KeyModule places the
 * same key in the KeySet map.
 */
package com.valrovex.messagemodule.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WorkServiceViewModel_HiltModules {
  private WorkServiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WorkServiceViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(WorkServiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WorkServiceViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set needs only the key; the value is always true.
      return true;
    }
  }
}
