/*
 * Registers UserLockPasswordDeviceViewModel with Hilt's view model maps under its class key. It
 * does this through an abstract binding module and a module that provides a key entry.
 */
package com.valrovex.mymodule.viewModel.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserLockPasswordDeviceViewModel_HiltModules {
  private UserLockPasswordDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model as a ViewModel entry, so the map holds the concrete type behind the
     * base type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UserLockPasswordDeviceViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(UserLockPasswordDeviceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserLockPasswordDeviceViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
