/*
 * Dagger factory for ElderViewModel: it keeps providers for ElderRepository and
 * RefreshSharePreferenceUtil, and each get() draws one value from each and passes both through
 * newInstance to the constructor.
 */
package com.valrovex.deviceModule.viewModel;

import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.deviceModule.repository.ElderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderViewModel_Factory implements Factory<ElderViewModel> {
  private final Provider<ElderRepository> elderRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  public ElderViewModel_Factory(Provider<ElderRepository> elderRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.elderRepositoryProvider = elderRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public ElderViewModel get() {
    // The providers are asked in the order of the constructor's parameters, repository first;
    // every call yields a new ViewModel, while whether the dependencies are shared rests on their
    // own scoping.
    return newInstance(elderRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  public static ElderViewModel_Factory create(
      Provider<ElderRepository> elderRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new ElderViewModel_Factory(elderRepositoryProvider, refreshSharePreferenceUtilProvider);
  }

  /**
   * A static path that builds the ViewModel from instances the caller already holds, without going
   * through the providers.
   */
  public static ElderViewModel newInstance(ElderRepository elderRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    return new ElderViewModel(elderRepository, refreshSharePreferenceUtil);
  }
}
