/*
 * Registers GuardCenterRenewalViewModel with Hilt's view model lookup. BindsModule maps the class
 * key to the injected instance, and KeyModule adds a true marker under that same class key to the
 * key set.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GuardCenterRenewalViewModel_HiltModules {
  /**
   * Private, so the outer class only groups the two modules and cannot be instantiated.
   */
  private GuardCenterRenewalViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GuardCenterRenewalViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(GuardCenterRenewalViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GuardCenterRenewalViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
