/*
 * Registers AlarmViewModel with Hilt's view model maps through two nested modules: one binds the
 * instance and one contributes its key.
 */
package com.valrovex.alarmmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlarmViewModel_HiltModules {
  private AlarmViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Contributes the AlarmViewModel, typed as ViewModel, to the multibound map keyed by its
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AlarmViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AlarmViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here. The value is always true and marks AlarmViewModel as a registered
     * entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AlarmViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
