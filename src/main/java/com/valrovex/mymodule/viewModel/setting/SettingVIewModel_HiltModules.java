/*
 * Registers SettingVIewModel under its class key in two maps. BindsModule adds the instance
 * binding, and KeyModule adds a marker entry.
 */
package com.valrovex.mymodule.viewModel.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingVIewModel_HiltModules {
  private SettingVIewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingVIewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SettingVIewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. The constant counts only as an entry, and lookups rely on the class
     * key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SettingVIewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
