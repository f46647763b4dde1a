/*
 * Registers DeviceTimeHourSettingFragmentViewModel with Hilt's view model maps, keyed lazily by
 * its class. BindsModule puts the injected instance into the ViewModel map that Hilt's view model
 * factory reads. KeyModule puts a true flag into the key set that marks the class as a
 * Hilt-injected view model.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceTimeHourSettingFragmentViewModel_HiltModules {
  /**
   * The private constructor stops outside code from creating instances; the class serves only as a
   * namespace for the modules.
   */
  private DeviceTimeHourSettingFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceTimeHourSettingFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DeviceTimeHourSettingFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceTimeHourSettingFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
