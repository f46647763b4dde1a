/*
 * Hooks AddInputWhiteFragmentViewModel into Hilt's view model map. BindsModule contributes the
 * instance under its class key, and KeyModule records that same key in the key set.
 */
package com.valrovex.guardmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddInputWhiteFragmentViewModel_HiltModules {
  private AddInputWhiteFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddInputWhiteFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AddInputWhiteFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned value is fixed at true; the class key is what distinguishes this entry from
     * those of other view models.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AddInputWhiteFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
