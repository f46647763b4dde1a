/*
 * Registers DeviceUpgradeViewModel with Hilt's view model lookup through two Dagger modules under
 * one class key. BindsModule maps that key to the view model instance, and KeyModule puts a
 * constant true in the matching key set.
 */
package com.valrovex.mymodule.viewModel.deviceupgrade;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceUpgradeViewModel_HiltModules {
  private DeviceUpgradeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceUpgradeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DeviceUpgradeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceUpgradeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The flag only marks the key as present.
      return true;
    }
  }
}
