/*
 * Registers DealAlarmSettingFragmentViewModel with Hilt's view model maps, keyed lazily by its
 * class. BindsModule places the injected instance in the map of ViewModel objects that Hilt's view
 * model factory reads. KeyModule places a true flag in the key set, which marks the class as
 * injectable through Hilt.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DealAlarmSettingFragmentViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; the outer class only groups the two modules.
   */
  private DealAlarmSettingFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DealAlarmSettingFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DealAlarmSettingFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the class key in this set matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DealAlarmSettingFragmentViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
