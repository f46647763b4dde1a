/*
 * Registers PaymentRecordViewModel with Hilt through two modules keyed by its class. BindsModule
 * puts the instance into the ViewModel map, and KeyModule adds the constant true to the matching
 * key-set map.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentRecordViewModel_HiltModules {
  private PaymentRecordViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This binding only widens the type to ViewModel and adds no construction logic of its own.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PaymentRecordViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(PaymentRecordViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PaymentRecordViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
