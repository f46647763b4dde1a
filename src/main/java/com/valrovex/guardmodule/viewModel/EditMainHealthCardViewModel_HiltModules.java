/*
 * Registers EditMainHealthCardViewModel with Hilt using two modules. One binds the instance into
 * the ViewModel map under its class, and the other adds that class to the key set.
 */
package com.valrovex.guardmodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditMainHealthCardViewModel_HiltModules {
  private EditMainHealthCardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract binding by using the view model's own factory, so no method
     * body is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EditMainHealthCardViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(EditMainHealthCardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true unconditionally; the entry's class key is what identifies this view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(EditMainHealthCardViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
