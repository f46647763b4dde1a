/*
 * Builds VipPayViewModel instances for Dagger from three providers: a database, a VIP repository
 * and a preference helper. Each get() call asks every provider for its value in that order and
 * passes all three to newInstance(), which calls the view-model constructor. The static create()
 * wraps the providers in a new factory. newInstance() also lets a caller that already holds the
 * three dependencies build the view model directly.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.mymodule.repository.VipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipPayViewModel_Factory implements Factory<VipPayViewModel> {
  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<VipRepository> vipRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  public VipPayViewModel_Factory(Provider<XkDataBase> xkDataBaseProvider,
      Provider<VipRepository> vipRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.vipRepositoryProvider = vipRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public VipPayViewModel get() {
    // The providers are asked again on every call. Whether two view models share the same
    // database, repository or helper object therefore depends on how those providers are scoped,
    // not on this factory.
    return newInstance(xkDataBaseProvider.get(), vipRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  public static VipPayViewModel_Factory create(Provider<XkDataBase> xkDataBaseProvider,
      Provider<VipRepository> vipRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new VipPayViewModel_Factory(xkDataBaseProvider, vipRepositoryProvider, refreshSharePreferenceUtilProvider);
  }

  public static VipPayViewModel newInstance(XkDataBase xkDataBase, VipRepository vipRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    return new VipPayViewModel(xkDataBase, vipRepository, refreshSharePreferenceUtil);
  }
}
