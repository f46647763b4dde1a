/*
 * Makes BloodPressureRemindFragmentViewModel available to Hilt's view-model lookup through two
 * modules keyed by its class: KeyModule contributes a true value to the key set, while BindsModule
 * maps the same key to the view model typed as ViewModel.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BloodPressureRemindFragmentViewModel_HiltModules {
  private BloodPressureRemindFragmentViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BloodPressureRemindFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    /**
     * The private constructor keeps the module from being instantiated; Dagger only reads its
     * declarations.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BloodPressureRemindFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(BloodPressureRemindFragmentViewModel vm);
  }
}
