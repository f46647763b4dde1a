/*
 * Registers UserMesViewModel for Hilt with two Dagger modules: BindsModule adds it as a ViewModel
 * to the HiltViewModelMap multibinding under a lazy class key, and KeyModule places the same key
 * in the KeySet map.
 */
package com.valrovex.messagemodule.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserMesViewModel_HiltModules {
  private UserMesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserMesViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(UserMesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserMesViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set needs only the key; the value is fixed.
      return true;
    }
  }
}
