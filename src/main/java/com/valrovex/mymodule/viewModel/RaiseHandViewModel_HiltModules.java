/*
 * Provides Hilt's two registrations for RaiseHandViewModel. BindsModule places the instance in the
 * ViewModel map under its class key, and KeyModule places true under that same key in the key-set
 * map.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RaiseHandViewModel_HiltModules {
  private RaiseHandViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds no construction logic; it only exposes the view model under its ViewModel supertype.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RaiseHandViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(RaiseHandViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RaiseHandViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
