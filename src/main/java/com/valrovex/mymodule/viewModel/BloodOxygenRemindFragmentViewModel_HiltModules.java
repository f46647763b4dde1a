/*
 * Adds BloodOxygenRemindFragmentViewModel to Hilt's view-model maps via two modules that share one
 * class key: KeyModule puts a true entry into the key set, and BindsModule maps the key to the
 * view model as a ViewModel.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BloodOxygenRemindFragmentViewModel_HiltModules {
  private BloodOxygenRemindFragmentViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BloodOxygenRemindFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; what registers the class is the key of the map entry.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BloodOxygenRemindFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(BloodOxygenRemindFragmentViewModel vm);
  }
}
