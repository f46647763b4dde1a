/*
 * Connects DeviceWhiteListViewModel to Hilt's view model lookup: BindsModule maps the instance by
 * class, and KeyModule lists that class in the key set.
 */
package com.valrovex.guardmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceWhiteListViewModel_HiltModules {
  private DeviceWhiteListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceWhiteListViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DeviceWhiteListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * A fixed true value; only the class key differs from the equivalent entries of other view
     * models.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeviceWhiteListViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
