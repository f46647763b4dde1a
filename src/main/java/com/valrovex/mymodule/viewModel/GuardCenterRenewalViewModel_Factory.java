/*
 * Creates GuardCenterRenewalViewModel instances from three providers: a VipRepository, an
 * XkDataBase and a RefreshSharePreferenceUtil. The constructor stores them without resolving
 * anything. Each get() reads all three in order and passes them to newInstance, which calls the
 * view model constructor, so each call builds a new view model.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.mymodule.repository.VipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuardCenterRenewalViewModel_Factory implements Factory<GuardCenterRenewalViewModel> {
  private final Provider<VipRepository> vipRepositoryProvider;

  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  public GuardCenterRenewalViewModel_Factory(Provider<VipRepository> vipRepositoryProvider,
      Provider<XkDataBase> xkDataBaseProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.vipRepositoryProvider = vipRepositoryProvider;
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public GuardCenterRenewalViewModel get() {
    // Order is VIP repository, database, preference utility, the same as the constructor's
    // parameters. Values come from the providers at call time, so sharing between view models
    // follows the providers' scopes.
    return newInstance(vipRepositoryProvider.get(), xkDataBaseProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same three providers.
   */
  public static GuardCenterRenewalViewModel_Factory create(
      Provider<VipRepository> vipRepositoryProvider, Provider<XkDataBase> xkDataBaseProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new GuardCenterRenewalViewModel_Factory(vipRepositoryProvider, xkDataBaseProvider, refreshSharePreferenceUtilProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies, skipping the
   * providers entirely.
   */
  public static GuardCenterRenewalViewModel newInstance(VipRepository vipRepository,
      XkDataBase xkDataBase, RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    return new GuardCenterRenewalViewModel(vipRepository, xkDataBase, refreshSharePreferenceUtil);
  }
}
