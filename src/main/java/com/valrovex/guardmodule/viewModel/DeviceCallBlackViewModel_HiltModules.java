/*
 * Registers DeviceCallBlackViewModel with Hilt through two modules: one binds the instance into
 * the ViewModel map, the other adds the class key to the key set.
 */
package com.valrovex.guardmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceCallBlackViewModel_HiltModules {
  private DeviceCallBlackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method carries only the binding; Dagger obtains the instance from
     * DeviceCallBlackViewModel's factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DeviceCallBlackViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DeviceCallBlackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; the class key is the part that identifies this view model in the
     * set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeviceCallBlackViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
