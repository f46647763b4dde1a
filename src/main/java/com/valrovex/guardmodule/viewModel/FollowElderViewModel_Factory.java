/*
 * Creates FollowElderViewModel for Dagger from providers of FamilyElderRepository and
 * RefreshSharePreferenceUtil, both resolved only when get() runs.
 */
package com.valrovex.guardmodule.viewModel;

import com.valrovex.basemodule.repository.FamilyElderRepository;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowElderViewModel_Factory implements Factory<FollowElderViewModel> {
  /**
   * This is the same repository type that AddElderBlackViewModel_Factory takes, so both view
   * models rely on that type's binding.
   */
  private final Provider<FamilyElderRepository> elderRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  public FollowElderViewModel_Factory(Provider<FamilyElderRepository> elderRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.elderRepositoryProvider = elderRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public FollowElderViewModel get() {
    // The elder repository is resolved first, then the refresh utility; each call yields a new
    // view model.
    return newInstance(elderRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  public static FollowElderViewModel_Factory create(
      Provider<FamilyElderRepository> elderRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new FollowElderViewModel_Factory(elderRepositoryProvider, refreshSharePreferenceUtilProvider);
  }

  /**
   * Direct construction for callers already holding both dependencies; the argument order follows
   * the view model constructor.
   */
  public static FollowElderViewModel newInstance(FamilyElderRepository elderRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    return new FollowElderViewModel(elderRepository, refreshSharePreferenceUtil);
  }
}
