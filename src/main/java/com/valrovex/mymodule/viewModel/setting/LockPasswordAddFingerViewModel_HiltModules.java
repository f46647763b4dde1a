/*
 * Exposes LockPasswordAddFingerViewModel to Hilt's view model map. BindsModule binds the injected
 * instance as ViewModel under a class-name key. KeyModule records the same key with true in the
 * key set, so the class is recognized as injectable.
 */
package com.valrovex.mymodule.viewModel.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LockPasswordAddFingerViewModel_HiltModules {
  private LockPasswordAddFingerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Never implemented; Dagger uses the signature to route the subtype into the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LockPasswordAddFingerViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(LockPasswordAddFingerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LockPasswordAddFingerViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
