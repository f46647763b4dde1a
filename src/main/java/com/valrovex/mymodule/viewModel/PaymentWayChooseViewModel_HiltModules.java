/*
 * Declares the Hilt registration for PaymentWayChooseViewModel. BindsModule exposes the instance
 * as a ViewModel in a map keyed by its class, and KeyModule puts true under the same key in the
 * key-set map.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentWayChooseViewModel_HiltModules {
  private PaymentWayChooseViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaymentWayChooseViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(PaymentWayChooseViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true is the only value this map entry ever holds.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PaymentWayChooseViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
