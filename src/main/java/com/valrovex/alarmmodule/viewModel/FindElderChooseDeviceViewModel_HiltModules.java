/*
 * Registers FindElderChooseDeviceViewModel with Hilt's view model lookup through two map
 * contributions under the same lazy class key. KeyModule adds the class to the key set, and
 * BindsModule maps the concrete view model to ViewModel.
 */
package com.valrovex.alarmmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FindElderChooseDeviceViewModel_HiltModules {
  private FindElderChooseDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FindElderChooseDeviceViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters here; the constant value just fills the map entry.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FindElderChooseDeviceViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(FindElderChooseDeviceViewModel vm);
  }
}
