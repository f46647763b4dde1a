/*
 * Builds LookMapViewModel from a Moshi instance and the XkDataBase. Each is held as a provider and
 * resolved only when get runs, and every get returns a new view model.
 */
package com.valrovex.alarmmodule.viewModel;

import com.valrovex.basemodule.room.XkDataBase;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookMapViewModel_Factory implements Factory<LookMapViewModel> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<XkDataBase> dataBaseProvider;

  public LookMapViewModel_Factory(Provider<Moshi> moshiProvider,
      Provider<XkDataBase> dataBaseProvider) {
    this.moshiProvider = moshiProvider;
    this.dataBaseProvider = dataBaseProvider;
  }

  @Override
  public LookMapViewModel get() {
    // The arguments follow newInstance's order, Moshi first and then the database. Because the
    // types differ, swapping them would be a compile error.
    return newInstance(moshiProvider.get(), dataBaseProvider.get());
  }

  public static LookMapViewModel_Factory create(Provider<Moshi> moshiProvider,
      Provider<XkDataBase> dataBaseProvider) {
    return new LookMapViewModel_Factory(moshiProvider, dataBaseProvider);
  }

  /**
   * Builds the view model directly from values that are already resolved.
   */
  public static LookMapViewModel newInstance(Moshi moshi, XkDataBase dataBase) {
    return new LookMapViewModel(moshi, dataBase);
  }
}
