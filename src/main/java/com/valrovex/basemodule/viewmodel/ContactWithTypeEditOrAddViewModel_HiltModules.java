/*
 * Connects ContactWithTypeEditOrAddViewModel to Hilt through two modules that share one class key.
 * KeyModule adds a true entry to the key-set map, and BindsModule binds the injected instance into
 * the map of ViewModel values.
 */
package com.valrovex.basemodule.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds only the nested modules, and the private constructor blocks instances.
 */
public final class ContactWithTypeEditOrAddViewModel_HiltModules {
  private ContactWithTypeEditOrAddViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContactWithTypeEditOrAddViewModel.class)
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
    @LazyClassKey(ContactWithTypeEditOrAddViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ContactWithTypeEditOrAddViewModel vm);
  }
}
