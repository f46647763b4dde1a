/*
 * Registers DeviceParameterViewModel in Hilt's view model multibindings, keyed lazily by class.
 * BindsModule supplies the injected instance to the ViewModel map, and KeyModule adds a true entry
 * to the key set that marks the class as created through Hilt.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceParameterViewModel_HiltModules {
  /**
   * The private constructor keeps this outer class uninstantiated; it only nests the modules.
   */
  private DeviceParameterViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceParameterViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DeviceParameterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceParameterViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
