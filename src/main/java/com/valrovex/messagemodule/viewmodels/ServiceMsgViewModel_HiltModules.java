/*
 * Registers ServiceMsgViewModel with Hilt through two Dagger modules: BindsModule binds it into
 * the HiltViewModelMap multibinding as a ViewModel under a lazy class key, and KeyModule enters
 * the same key into the KeySet map.
 */
package com.valrovex.messagemodule.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ServiceMsgViewModel_HiltModules {
  private ServiceMsgViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ServiceMsgViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ServiceMsgViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ServiceMsgViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters to the key set; this value never changes.
      return true;
    }
  }
}
