/*
 * Registers FamilyGPSViewModel with Hilt's view model lookup. BindsModule maps the class key to
 * the injected instance, and KeyModule adds a true marker under that same key to the key set.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FamilyGPSViewModel_HiltModules {
  /**
   * Private, so this grouping class for the two modules is never instantiated.
   */
  private FamilyGPSViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FamilyGPSViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(FamilyGPSViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FamilyGPSViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
