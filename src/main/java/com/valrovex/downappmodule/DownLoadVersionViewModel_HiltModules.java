/*
 * Registers DownLoadVersionViewModel with Hilt's view model support through two modules:
 * BindsModule adds it to the ViewModel map, and KeyModule adds its class to the key set.
 */
package com.valrovex.downappmodule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DownLoadVersionViewModel_HiltModules {
  private DownLoadVersionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DownLoadVersionViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DownLoadVersionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true only marks presence; the class key is what the key set records.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DownLoadVersionViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true ;
    }
  }
}
