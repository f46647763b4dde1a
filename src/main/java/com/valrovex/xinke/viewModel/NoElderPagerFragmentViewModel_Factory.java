/*
 * Produces NoElderPagerFragmentViewModel objects for Dagger: get() resolves an ElderCardRepository
 * and a RefreshSharePreferenceUtil from the stored providers. It passes them, repository first, to
 * newInstance, which calls the constructor. Nothing is resolved when the factory is created.
 */
package com.valrovex.xinke.viewModel;

import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoElderPagerFragmentViewModel_Factory implements Factory<NoElderPagerFragmentViewModel> {
  private final Provider<ElderCardRepository> elderCardRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  /**
   * Stores the two providers without calling them.
   */
  public NoElderPagerFragmentViewModel_Factory(
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.elderCardRepositoryProvider = elderCardRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public NoElderPagerFragmentViewModel get() {
    // Runs both providers every time, so each call returns a new view model.
    return newInstance(elderCardRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  public static NoElderPagerFragmentViewModel_Factory create(
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new NoElderPagerFragmentViewModel_Factory(elderCardRepositoryProvider, refreshSharePreferenceUtilProvider);
  }

  /**
   * The second parameter is the RefreshSharePreferenceUtil that the field and create() call
   * refreshSharePreferenceUtilProvider.
   */
  public static NoElderPagerFragmentViewModel newInstance(
      ElderCardRepository elderCardRepository, RefreshSharePreferenceUtil sharePreferenceUtil) {
    return new NoElderPagerFragmentViewModel(elderCardRepository, sharePreferenceUtil);
  }
}
