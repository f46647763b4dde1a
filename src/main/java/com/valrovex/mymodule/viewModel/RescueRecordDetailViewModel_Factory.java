/*
 * Creates RescueRecordDetailViewModel from a provider of ResourceRecordRepository. The provider is
 * kept from construction. Each get reads it once and hands the repository to newInstance, which
 * calls the constructor.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.repository.ResourceRecordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RescueRecordDetailViewModel_Factory implements Factory<RescueRecordDetailViewModel> {
  private final Provider<ResourceRecordRepository> repositoryProvider;

  public RescueRecordDetailViewModel_Factory(
      Provider<ResourceRecordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RescueRecordDetailViewModel get() {
    // The provider is queried again on each call, and each call returns a separate view model.
    return newInstance(repositoryProvider.get());
  }

  public static RescueRecordDetailViewModel_Factory create(
      Provider<ResourceRecordRepository> repositoryProvider) {
    return new RescueRecordDetailViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold the repository build the view model directly.
   */
  public static RescueRecordDetailViewModel newInstance(ResourceRecordRepository repository) {
    return new RescueRecordDetailViewModel(repository);
  }
}
