/*
 * Makes DeviceLockInitViewModel available to Hilt's ViewModel creation through two Dagger modules:
 * BindsModule adds the ViewModel to a class-keyed ViewModel map, and KeyModule enters the same
 * class into the key set.
 */
package com.valrovex.deviceModule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceLockInitViewModel_HiltModules {
  private DeviceLockInitViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceLockInitViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DeviceLockInitViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceLockInitViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // A fixed true value; only the class key of this entry carries meaning.
      return true;
    }
  }
}
