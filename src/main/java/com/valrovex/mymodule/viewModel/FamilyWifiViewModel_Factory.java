/*
 * Creates FamilyWifiViewModel instances from a FamilySettingRepository provider and a Context
 * provider. The constructor only keeps the providers. get() resolves both in order and passes them
 * to newInstance, which calls the view model constructor, so every get() returns a new view model.
 */
package com.valrovex.mymodule.viewModel;

import android.content.Context;

import com.valrovex.mymodule.repository.FamilySettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyWifiViewModel_Factory implements Factory<FamilyWifiViewModel> {
  private final Provider<FamilySettingRepository> familySettingRepositoryProvider;

  private final Provider<Context> mContextProvider;

  public FamilyWifiViewModel_Factory(
      Provider<FamilySettingRepository> familySettingRepositoryProvider,
      Provider<Context> mContextProvider) {
    this.familySettingRepositoryProvider = familySettingRepositoryProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public FamilyWifiViewModel get() {
    // Repository first, then context. This order must match the view model constructor.
    return newInstance(familySettingRepositoryProvider.get(), mContextProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static FamilyWifiViewModel_Factory create(
      Provider<FamilySettingRepository> familySettingRepositoryProvider,
      Provider<Context> mContextProvider) {
    return new FamilyWifiViewModel_Factory(familySettingRepositoryProvider, mContextProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static FamilyWifiViewModel newInstance(
      FamilySettingRepository familySettingRepository, Context mContext) {
    return new FamilyWifiViewModel(familySettingRepository, mContext);
  }
}
