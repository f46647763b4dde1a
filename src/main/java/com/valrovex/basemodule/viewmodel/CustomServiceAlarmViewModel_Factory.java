/*
 * Constructs CustomServiceAlarmViewModel from two dependencies, a FamilyElderRepository and a
 * LoginSharePreferencesUtil, each drawn from its stored provider when get() runs. create() only
 * stores the providers, so nothing is resolved until get(). newInstance lets callers pass ready
 * objects directly.
 */
package com.valrovex.basemodule.viewmodel;

import com.valrovex.basemodule.repository.FamilyElderRepository;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomServiceAlarmViewModel_Factory implements Factory<CustomServiceAlarmViewModel> {
  private final Provider<FamilyElderRepository> familyRepositoryProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  public CustomServiceAlarmViewModel_Factory(
      Provider<FamilyElderRepository> familyRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    this.familyRepositoryProvider = familyRepositoryProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
  }

  @Override
  public CustomServiceAlarmViewModel get() {
    // Providers are read in constructor-parameter order, repository first, and swapping them would
    // not compile because the types differ.
    return newInstance(familyRepositoryProvider.get(), loginSharePreferencesUtilProvider.get());
  }

  public static CustomServiceAlarmViewModel_Factory create(
      Provider<FamilyElderRepository> familyRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    return new CustomServiceAlarmViewModel_Factory(familyRepositoryProvider, loginSharePreferencesUtilProvider);
  }

  /**
   * Argument order follows the CustomServiceAlarmViewModel constructor it calls.
   */
  public static CustomServiceAlarmViewModel newInstance(FamilyElderRepository familyRepository,
      LoginSharePreferencesUtil loginSharePreferencesUtil) {
    return new CustomServiceAlarmViewModel(familyRepository, loginSharePreferencesUtil);
  }
}
