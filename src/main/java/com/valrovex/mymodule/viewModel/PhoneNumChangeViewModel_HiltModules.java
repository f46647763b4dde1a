/*
 * Ties PhoneNumChangeViewModel into Hilt's view model lookup. BindsModule maps its class to the
 * instance as a ViewModel, and KeyModule records the same class in the key-set map with the value
 * true.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneNumChangeViewModel_HiltModules {
  private PhoneNumChangeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhoneNumChangeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(PhoneNumChangeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key, not the value, carries the meaning here, since the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PhoneNumChangeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
