/*
 * Registers RescueRecordDetailViewModel with Hilt under its class key. BindsModule binds the
 * instance into the ViewModel map, and KeyModule contributes true to the key-set map under the
 * same key.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RescueRecordDetailViewModel_HiltModules {
  private RescueRecordDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RescueRecordDetailViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(RescueRecordDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static and constant, so Dagger can call this without creating the module, and the result
     * never varies.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RescueRecordDetailViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
