/*
 * Constructs PaymentWayChooseViewModel from a VipRepository and a RefreshSharePreferenceUtil, each
 * reached through its own provider. The providers are stored at construction. get asks each one
 * for a value, repository first, and passes both to newInstance, which invokes the view model's
 * constructor.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.mymodule.repository.VipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentWayChooseViewModel_Factory implements Factory<PaymentWayChooseViewModel> {
  private final Provider<VipRepository> vipRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  public PaymentWayChooseViewModel_Factory(Provider<VipRepository> vipRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.vipRepositoryProvider = vipRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public PaymentWayChooseViewModel get() {
    // Both providers are read anew on each call, so two calls to get produce two separate view
    // models.
    return newInstance(vipRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  public static PaymentWayChooseViewModel_Factory create(
      Provider<VipRepository> vipRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new PaymentWayChooseViewModel_Factory(vipRepositoryProvider, refreshSharePreferenceUtilProvider);
  }

  /**
   * Static, so callers that already hold both dependencies can skip the providers.
   */
  public static PaymentWayChooseViewModel newInstance(VipRepository vipRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    return new PaymentWayChooseViewModel(vipRepository, refreshSharePreferenceUtil);
  }
}
