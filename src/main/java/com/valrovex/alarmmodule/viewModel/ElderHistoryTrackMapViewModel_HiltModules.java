/*
 * Registers ElderHistoryTrackMapViewModel with Hilt's view model maps through two nested modules:
 * one binds the instance and one contributes its key.
 */
package com.valrovex.alarmmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ElderHistoryTrackMapViewModel_HiltModules {
  private ElderHistoryTrackMapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected ElderHistoryTrackMapViewModel to the map of ViewModel bindings, keyed by
     * its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ElderHistoryTrackMapViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ElderHistoryTrackMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean value carries no meaning and is always true. The entry's key is what marks
     * ElderHistoryTrackMapViewModel as available.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ElderHistoryTrackMapViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
