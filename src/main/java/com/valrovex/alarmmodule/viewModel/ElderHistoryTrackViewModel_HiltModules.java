/*
 * Registers ElderHistoryTrackViewModel with Hilt's view model maps through two nested modules: one
 * binds the instance and one contributes its key.
 */
package com.valrovex.alarmmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ElderHistoryTrackViewModel_HiltModules {
  private ElderHistoryTrackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Contributes the injected ElderHistoryTrackViewModel, typed as ViewModel, to the map keyed by
     * its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ElderHistoryTrackViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ElderHistoryTrackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here. The value is always true and flags ElderHistoryTrackViewModel as
     * a registered view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ElderHistoryTrackViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
