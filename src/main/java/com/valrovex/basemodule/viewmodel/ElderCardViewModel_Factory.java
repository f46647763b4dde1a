/*
 * Builds ElderCardViewModel from four dependencies: an ElderCardRepository, the XkDataBase, a
 * FamilyElderRepository and a RefreshSharePreferenceUtil. The factory stores one provider per
 * dependency, and each get() resolves all four in that order and passes them to newInstance, which
 * calls the constructor. create() and the constructor only store providers, so no dependency is
 * looked up until get().
 */
package com.valrovex.basemodule.viewmodel;

import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.repository.FamilyElderRepository;
import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderCardViewModel_Factory implements Factory<ElderCardViewModel> {
  private final Provider<ElderCardRepository> elderCardRepositoryProvider;

  /**
   * Supplies the database object handed to the ViewModel; whether get() returns a shared database
   * depends on how this provider is bound.
   */
  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<FamilyElderRepository> familyElderRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  public ElderCardViewModel_Factory(
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<XkDataBase> xkDataBaseProvider,
      Provider<FamilyElderRepository> familyElderRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.elderCardRepositoryProvider = elderCardRepositoryProvider;
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.familyElderRepositoryProvider = familyElderRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public ElderCardViewModel get() {
    // Resolves the four providers left to right on every call, so each get() yields a new
    // ViewModel.
    return newInstance(elderCardRepositoryProvider.get(), xkDataBaseProvider.get(), familyElderRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  public static ElderCardViewModel_Factory create(
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<XkDataBase> xkDataBaseProvider,
      Provider<FamilyElderRepository> familyElderRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new ElderCardViewModel_Factory(elderCardRepositoryProvider, xkDataBaseProvider, familyElderRepositoryProvider, refreshSharePreferenceUtilProvider);
  }

  /**
   * Parameter order mirrors the ElderCardViewModel constructor, and create() and the constructor
   * take providers in the same order.
   */
  public static ElderCardViewModel newInstance(ElderCardRepository elderCardRepository,
      XkDataBase xkDataBase, FamilyElderRepository familyElderRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    return new ElderCardViewModel(elderCardRepository, xkDataBase, familyElderRepository, refreshSharePreferenceUtil);
  }
}
