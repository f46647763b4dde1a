/*
 * Builds EditMainHealthCardViewModel for Dagger from a HealthCardRepository provider and a
 * RefreshSharePreferenceUtil provider, resolving both only inside get().
 */
package com.valrovex.guardmodule.viewModel;

import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.guardmodule.repository.HealthCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditMainHealthCardViewModel_Factory implements Factory<EditMainHealthCardViewModel> {
  private final Provider<HealthCardRepository> healthCardRepositoryProvider;

  /**
   * RefreshSharePreferenceUtil is a different type from the preference utilities that
   * CallElderViewModel_Factory takes, so it comes from its own binding.
   */
  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  public EditMainHealthCardViewModel_Factory(
      Provider<HealthCardRepository> healthCardRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.healthCardRepositoryProvider = healthCardRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public EditMainHealthCardViewModel get() {
    // The repository is resolved before the refresh utility, and each call returns a newly
    // constructed view model.
    return newInstance(healthCardRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  public static EditMainHealthCardViewModel_Factory create(
      Provider<HealthCardRepository> healthCardRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new EditMainHealthCardViewModel_Factory(healthCardRepositoryProvider, refreshSharePreferenceUtilProvider);
  }

  /**
   * Takes both dependencies directly; the parameter order mirrors the view model constructor.
   */
  public static EditMainHealthCardViewModel newInstance(HealthCardRepository healthCardRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    return new EditMainHealthCardViewModel(healthCardRepository, refreshSharePreferenceUtil);
  }
}
