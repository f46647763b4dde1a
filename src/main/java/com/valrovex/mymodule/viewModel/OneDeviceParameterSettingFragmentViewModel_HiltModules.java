/*
 * Registers OneDeviceParameterSettingFragmentViewModel with Hilt through two Dagger modules that
 * share one lazy class key. BindsModule contributes the view model to the map Hilt instantiates
 * view models from, and KeyModule contributes the same key to the set Hilt consults to decide it
 * is injectable.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OneDeviceParameterSettingFragmentViewModel_HiltModules {
  private OneDeviceParameterSettingFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OneDeviceParameterSettingFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(OneDeviceParameterSettingFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OneDeviceParameterSettingFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned value is a fixed marker, because only the key's presence in the set matters.
      return true;
    }
  }
}
