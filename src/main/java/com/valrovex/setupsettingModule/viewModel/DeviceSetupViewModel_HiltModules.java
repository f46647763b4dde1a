/*
 * Registers DeviceSetupViewModel with Hilt's view model maps under its class key. KeyModule adds a
 * true entry to the key set, which marks the class as present. BindsModule puts the view model
 * itself into the map as a ViewModel, so a lookup by class can build it.
 */
package com.valrovex.setupsettingModule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceSetupViewModel_HiltModules {
  private DeviceSetupViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(DeviceSetupViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(DeviceSetupViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DeviceSetupViewModel vm);
  }
}
