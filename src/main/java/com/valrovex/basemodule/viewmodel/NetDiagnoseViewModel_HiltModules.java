/*
 * Registers NetDiagnoseViewModel with Hilt's view model maps through two Dagger modules.
 * BindsModule puts the view model binding into the ViewModel map, and KeyModule adds an entry
 * under the same class key to the key set map.
 */
package com.valrovex.basemodule.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NetDiagnoseViewModel_HiltModules {
  /**
   * Private constructor; the outer class only groups the two nested modules.
   */
  private NetDiagnoseViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NetDiagnoseViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(NetDiagnoseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NetDiagnoseViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
