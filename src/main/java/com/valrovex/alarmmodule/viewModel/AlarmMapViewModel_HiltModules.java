/*
 * Registers AlarmMapViewModel with Hilt's view model maps through two nested modules: one binds
 * the instance and one contributes its key.
 */
package com.valrovex.alarmmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlarmMapViewModel_HiltModules {
  private AlarmMapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected AlarmMapViewModel, upcast to ViewModel, to the view model map under its
     * class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AlarmMapViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AlarmMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters in this key-set map. The value is always true and marks
     * AlarmMapViewModel as registered.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AlarmMapViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
