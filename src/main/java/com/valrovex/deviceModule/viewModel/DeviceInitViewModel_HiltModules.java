/*
 * Registers DeviceInitViewModel with Hilt's ViewModel lookup through two Dagger modules:
 * BindsModule puts the ViewModel into a map of ViewModels keyed by its class, and KeyModule adds
 * the same class key to the key set.
 */
package com.valrovex.deviceModule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceInitViewModel_HiltModules {
  private DeviceInitViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceInitViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DeviceInitViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceInitViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true, so the entry carries no data beyond its class key.
      return true;
    }
  }
}
