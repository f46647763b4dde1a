/*
 * Registers FamilyElderViewModel with Hilt's view model lookup. BindsModule maps the class key to
 * the injected instance, and KeyModule puts a true marker under that same class key in the key
 * set.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FamilyElderViewModel_HiltModules {
  /**
   * Private, so this holder of the two modules cannot be instantiated.
   */
  private FamilyElderViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FamilyElderViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(FamilyElderViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FamilyElderViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
