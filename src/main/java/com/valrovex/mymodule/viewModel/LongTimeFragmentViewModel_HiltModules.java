/*
 * Registers LongTimeFragmentViewModel with Hilt through two Dagger modules keyed by the same lazy
 * class key. BindsModule adds the view model to the map Hilt builds it from, and KeyModule adds
 * the key to the set Hilt consults.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LongTimeFragmentViewModel_HiltModules {
  private LongTimeFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LongTimeFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(LongTimeFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LongTimeFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key's presence in the set is what counts, and the boolean is only a constant marker.
      return true;
    }
  }
}
