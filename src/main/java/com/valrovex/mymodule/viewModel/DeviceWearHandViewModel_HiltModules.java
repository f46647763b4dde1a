/*
 * Adds DeviceWearHandViewModel to Hilt's view model multibindings under a lazy class key.
 * BindsModule maps the class to the injected instance as a ViewModel, and KeyModule adds a true
 * entry to the key set Hilt checks before creating view models through injection.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceWearHandViewModel_HiltModules {
  /**
   * The private constructor forbids instances; only the nested modules are used.
   */
  private DeviceWearHandViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceWearHandViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DeviceWearHandViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceWearHandViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
