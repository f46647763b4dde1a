/*
 * Puts HaveInstallDeviceVIewModel into Hilt's ViewModel lookup through two Dagger modules:
 * BindsModule contributes it to the map of ViewModels keyed by class, and KeyModule adds that
 * class key to the key set.
 */
package com.valrovex.deviceModule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HaveInstallDeviceVIewModel_HiltModules {
  private HaveInstallDeviceVIewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HaveInstallDeviceVIewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(HaveInstallDeviceVIewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HaveInstallDeviceVIewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry is identified by its class key alone.
      return true;
    }
  }
}
