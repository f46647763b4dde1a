/*
 * Adds BodyReferenceRangeViewModel to Hilt's two class-keyed maps. KeyModule contributes a true
 * marker to the key set, and BindsModule exposes the injected instance as a ViewModel under the
 * same key.
 */
package com.valrovex.basemodule.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BodyReferenceRangeViewModel_HiltModules {
  private BodyReferenceRangeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BodyReferenceRangeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The class key here must match KeyModule's so that both map entries describe the same
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BodyReferenceRangeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(BodyReferenceRangeViewModel vm);
  }
}
