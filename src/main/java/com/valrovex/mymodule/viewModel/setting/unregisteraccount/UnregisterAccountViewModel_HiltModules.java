/*
 * Registers UnregisterAccountViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the instance binding into the map keyed by the view model class. KeyModule puts
 * a marker under the same class key into the key set.
 */
package com.valrovex.mymodule.viewModel.setting.unregisteraccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UnregisterAccountViewModel_HiltModules  {
  /**
   * The private constructor keeps this holder from being instantiated; only its nested modules are
   * used.
   */
  private UnregisterAccountViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(UnregisterAccountViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(UnregisterAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(UnregisterAccountViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what matters is that the key is present.
      return true;
    }
  }
}
