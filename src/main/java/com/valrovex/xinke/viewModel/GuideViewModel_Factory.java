/*
 * Builds GuideViewModel objects for Dagger from two providers, resolving a GuideRepository and a
 * VersionRepository on every get(). It passes them in that order to newInstance and on to the
 * constructor.
 */
package com.valrovex.xinke.viewModel;

import com.valrovex.xinke.repository.GuideRepository;
import com.valrovex.xinke.repository.VersionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideViewModel_Factory implements Factory<GuideViewModel> {
  private final Provider<GuideRepository> guideRepositoryProvider;

  /**
   * Supplies the VersionRepository, the constructor's second argument.
   */
  private final Provider<VersionRepository> repositoryProvider;

  public GuideViewModel_Factory(Provider<GuideRepository> guideRepositoryProvider,
      Provider<VersionRepository> repositoryProvider) {
    this.guideRepositoryProvider = guideRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuideViewModel get() {
    // Both providers are queried on each call, so two get() calls give two separate view models.
    return newInstance(guideRepositoryProvider.get(), repositoryProvider.get());
  }

  public static GuideViewModel_Factory create(Provider<GuideRepository> guideRepositoryProvider,
      Provider<VersionRepository> repositoryProvider) {
    return new GuideViewModel_Factory(guideRepositoryProvider, repositoryProvider);
  }

  public static GuideViewModel newInstance(GuideRepository guideRepository,
      VersionRepository repository) {
    return new GuideViewModel(guideRepository, repository);
  }
}
