/*
 * Builds CircleCellChooseViewModel for Dagger from a FamilyElderRepository and a
 * LoginSharePreferencesUtil. create() wraps one provider for each, and get() resolves both on
 * every call and passes them to newInstance, which calls the constructor with the repository first
 * and the preferences helper second.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.repository.FamilyElderRepository;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleCellChooseViewModel_Factory implements Factory<CircleCellChooseViewModel> {
  private final Provider<FamilyElderRepository> familyElderRepositoryProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  public CircleCellChooseViewModel_Factory(
      Provider<FamilyElderRepository> familyElderRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    this.familyElderRepositoryProvider = familyElderRepositoryProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
  }

  @Override
  public CircleCellChooseViewModel get() {
    // Because both providers are resolved at call time, each view model gets whatever instances
    // the two bindings supply at that moment, and a new view model is made per call.
    return newInstance(familyElderRepositoryProvider.get(), loginSharePreferencesUtilProvider.get());
  }

  public static CircleCellChooseViewModel_Factory create(
      Provider<FamilyElderRepository> familyElderRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    return new CircleCellChooseViewModel_Factory(familyElderRepositoryProvider, loginSharePreferencesUtilProvider);
  }

  public static CircleCellChooseViewModel newInstance(FamilyElderRepository familyElderRepository,
      LoginSharePreferencesUtil loginSharePreferencesUtil) {
    return new CircleCellChooseViewModel(familyElderRepository, loginSharePreferencesUtil);
  }
}
