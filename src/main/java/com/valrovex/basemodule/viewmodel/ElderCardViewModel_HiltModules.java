/*
 * Registers ElderCardViewModel with Hilt. KeyModule contributes a true marker under its class key
 * to the key set, and BindsModule binds the injected instance as a ViewModel under that key.
 */
package com.valrovex.basemodule.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ElderCardViewModel_HiltModules {
  private ElderCardViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key carries information, because the value is fixed at true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ElderCardViewModel.class)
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
    @LazyClassKey(ElderCardViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ElderCardViewModel vm);
  }
}
