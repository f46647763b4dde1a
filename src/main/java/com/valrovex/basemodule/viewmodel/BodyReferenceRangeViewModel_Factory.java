/*
 * Creates BodyReferenceRangeViewModel objects by reading a BodyReferenceConfigRepository from the
 * stored provider on each get(). It hands the repository to newInstance, which calls the
 * constructor directly.
 */
package com.valrovex.basemodule.viewmodel;

import com.valrovex.basemodule.repository.BodyReferenceConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BodyReferenceRangeViewModel_Factory implements Factory<BodyReferenceRangeViewModel> {
  /**
   * The field name differs from the repository type, but create() passes the provider by position,
   * so only the type matters.
   */
  private final Provider<BodyReferenceConfigRepository> rangeRepositoryProvider;

  public BodyReferenceRangeViewModel_Factory(
      Provider<BodyReferenceConfigRepository> rangeRepositoryProvider) {
    this.rangeRepositoryProvider = rangeRepositoryProvider;
  }

  @Override
  public BodyReferenceRangeViewModel get() {
    return newInstance(rangeRepositoryProvider.get());
  }

  public static BodyReferenceRangeViewModel_Factory create(
      Provider<BodyReferenceConfigRepository> rangeRepositoryProvider) {
    return new BodyReferenceRangeViewModel_Factory(rangeRepositoryProvider);
  }

  /**
   * Can also be called without a provider when the repository is already in hand.
   */
  public static BodyReferenceRangeViewModel newInstance(
      BodyReferenceConfigRepository rangeRepository) {
    return new BodyReferenceRangeViewModel(rangeRepository);
  }
}
