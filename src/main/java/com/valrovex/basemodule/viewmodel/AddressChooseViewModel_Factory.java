/*
 * Builds AddressChooseViewModel instances for the dependency graph. On each get() call it pulls a
 * RegionRepository from the held provider and passes it to the constructor through newInstance.
 */
package com.valrovex.basemodule.viewmodel;

import com.valrovex.basemodule.repository.RegionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressChooseViewModel_Factory implements Factory<AddressChooseViewModel> {
  /**
   * This provider is queried again on every get(), so whether the repository is shared depends on
   * how the provider is bound.
   */
  private final Provider<RegionRepository> regionRepositoryProvider;

  public AddressChooseViewModel_Factory(
      Provider<RegionRepository> regionRepositoryProvider) {
    this.regionRepositoryProvider = regionRepositoryProvider;
  }

  @Override
  public AddressChooseViewModel get() {
    return newInstance(regionRepositoryProvider.get());
  }

  public static AddressChooseViewModel_Factory create(
      Provider<RegionRepository> regionRepositoryProvider) {
    return new AddressChooseViewModel_Factory(regionRepositoryProvider);
  }

  public static AddressChooseViewModel newInstance(RegionRepository regionRepository) {
    return new AddressChooseViewModel(regionRepository);
  }
}
