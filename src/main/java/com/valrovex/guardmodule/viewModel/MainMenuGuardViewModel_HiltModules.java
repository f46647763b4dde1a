/*
 * Registers MainMenuGuardViewModel with Hilt's ViewModel maps through two Dagger modules keyed by
 * the same class. KeyModule adds a true entry to the key set, marking the class as available.
 * BindsModule adds the instance binding to the ViewModel map. Both must keep the same key class so
 * the two entries line up, and the private constructors stop any of these holders from being
 * instantiated.
 */
package com.valrovex.guardmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainMenuGuardViewModel_HiltModules {
  private MainMenuGuardViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainMenuGuardViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainMenuGuardViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(MainMenuGuardViewModel vm);
  }
}
