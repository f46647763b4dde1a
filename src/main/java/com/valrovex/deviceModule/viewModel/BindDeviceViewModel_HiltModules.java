/*
 * Registers BindDeviceViewModel with Hilt's view-model lookup through two nested Dagger modules.
 * BindsModule puts the instance binding into the HiltViewModelMap keyed by the class, and
 * KeyModule adds the same class key with the value true to the key set. Both use the same
 * @LazyClassKey, so the two map entries line up.
 */
package com.valrovex.deviceModule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BindDeviceViewModel_HiltModules {
  private BindDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BindDeviceViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(BindDeviceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BindDeviceViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
