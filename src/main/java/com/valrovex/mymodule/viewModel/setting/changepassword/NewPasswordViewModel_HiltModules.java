/*
 * Registers NewPasswordViewModel with Hilt under its class key. BindsModule maps it to the
 * ViewModel type, and KeyModule adds a key-set entry.
 */
package com.valrovex.mymodule.viewModel.setting.changepassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewPasswordViewModel_HiltModules {
  private NewPasswordViewModel_HiltModules() {
  }

  /**
   * Abstract because a binds method has no body; the mapping is declared, not written.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewPasswordViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(NewPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the constant true. The entry exists so the class key appears in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NewPasswordViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
