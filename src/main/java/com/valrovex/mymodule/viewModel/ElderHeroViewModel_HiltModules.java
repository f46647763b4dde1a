/*
 * Registers ElderHeroViewModel with Hilt's view model maps, keyed lazily by class. BindsModule
 * supplies the injected instance to the ViewModel map, and KeyModule supplies a true flag to the
 * key set that identifies the class as injectable through Hilt.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ElderHeroViewModel_HiltModules {
  /**
   * The private constructor keeps this grouping class from being instantiated.
   */
  private ElderHeroViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ElderHeroViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ElderHeroViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ElderHeroViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
