/*
 * Wires BindTz6TwoViewModel into Hilt's view-model lookup with two Dagger modules under the same
 * @LazyClassKey. BindsModule maps the key to the view-model binding in the HiltViewModelMap, and
 * KeyModule maps it to true in the key set. None of these holder classes can be instantiated, as
 * every constructor is private.
 */
package com.valrovex.deviceModule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BindTz6TwoViewModel_HiltModules {
  private BindTz6TwoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BindTz6TwoViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(BindTz6TwoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BindTz6TwoViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
