/*
 * Hooks DeviceRemindQueryViewModel into Hilt's view model maps under a lazy class key. BindsModule
 * contributes the injected instance as a ViewModel, and KeyModule contributes a true flag to the
 * key set that Hilt uses to recognise injectable view models.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceRemindQueryViewModel_HiltModules {
  /**
   * The private constructor prevents instances; the class only contains the two modules.
   */
  private DeviceRemindQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceRemindQueryViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DeviceRemindQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceRemindQueryViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
