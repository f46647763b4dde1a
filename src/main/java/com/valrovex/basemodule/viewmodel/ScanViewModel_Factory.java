/*
 * Builds ScanViewModel objects for Dagger from a CouponRepository and a
 * RefreshSharePreferenceUtil. The providers are stored at construction, and get pulls one value
 * from each and hands them to newInstance. The static create builds the factory itself, and
 * newInstance lets a caller that already holds both dependencies skip the providers.
 */
package com.valrovex.basemodule.viewmodel;

import com.valrovex.basemodule.repository.CouponRepository;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  private final Provider<CouponRepository> repositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  public ScanViewModel_Factory(Provider<CouponRepository> repositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public ScanViewModel get() {
    // Each get call asks both providers again, so a new ScanViewModel is built every time. Whether
    // the repository and preference helper are shared depends on their bindings.
    return newInstance(repositoryProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  public static ScanViewModel_Factory create(Provider<CouponRepository> repositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new ScanViewModel_Factory(repositoryProvider, refreshSharePreferenceUtilProvider);
  }

  /**
   * Parameter order matches the ScanViewModel constructor: repository first, then the preference
   * helper.
   */
  public static ScanViewModel newInstance(CouponRepository repository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    return new ScanViewModel(repository, refreshSharePreferenceUtil);
  }
}
