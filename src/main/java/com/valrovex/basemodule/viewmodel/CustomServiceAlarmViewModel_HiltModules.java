/*
 * Registers CustomServiceAlarmViewModel with Hilt. KeyModule adds the class key with a true value
 * to the key-set map, and BindsModule maps the same key to the injected instance as a ViewModel.
 */
package com.valrovex.basemodule.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomServiceAlarmViewModel_HiltModules {
  private CustomServiceAlarmViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CustomServiceAlarmViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method is abstract with no body; Dagger implements the binding from the concrete
     * ViewModel's own injection.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CustomServiceAlarmViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(CustomServiceAlarmViewModel vm);
  }
}
