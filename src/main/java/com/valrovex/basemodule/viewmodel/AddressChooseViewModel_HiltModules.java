/*
 * Registers AddressChooseViewModel with Hilt's ViewModel maps through two modules that share one
 * class key. KeyModule adds a true entry to the key set, and BindsModule maps that key to the
 * injected instance as a ViewModel.
 */
package com.valrovex.basemodule.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddressChooseViewModel_HiltModules {
  /**
   * The constructor is private, so this holder class is never instantiated.
   */
  private AddressChooseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddressChooseViewModel.class)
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
    @LazyClassKey(AddressChooseViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AddressChooseViewModel vm);
  }
}
