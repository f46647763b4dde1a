/*
 * Registers ContactEditOrAddViewModel with Hilt. KeyModule puts a constant true under the class
 * key in the key-set map, and BindsModule places the injected instance, upcast to ViewModel, under
 * that same key in the ViewModel map.
 */
package com.valrovex.basemodule.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContactEditOrAddViewModel_HiltModules {
  private ContactEditOrAddViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here, because the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ContactEditOrAddViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContactEditOrAddViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ContactEditOrAddViewModel vm);
  }
}
