/*
 * Registers PasswordLockSettingFragmentViewModel under its class key through two modules used for
 * Hilt's view model lookup.
 */
package com.valrovex.mymodule.viewModel.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PasswordLockSettingFragmentViewModel_HiltModules {
  private PasswordLockSettingFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map. The lazy class key lets the entry be keyed by
     * class without loading that class up front.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PasswordLockSettingFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(PasswordLockSettingFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true marks the key set entry, and only the entry's presence counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PasswordLockSettingFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
