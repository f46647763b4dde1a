/*
 * Creates DeviceWearHandViewModel objects for Dagger from a DeviceParameterProRepository provider
 * and a Moshi provider. get() reads both and hands them to newInstance(), which calls the
 * constructor. create() builds a factory from the two providers, and newInstance() serves callers
 * that already hold both dependencies.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceWearHandViewModel_Factory implements Factory<DeviceWearHandViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  /**
   * Supplies the Moshi JSON instance passed into the view model; it is read again on every get().
   */
  private final Provider<Moshi> moshiProvider;

  public DeviceWearHandViewModel_Factory(Provider<DeviceParameterProRepository> repositoryProvider,
      Provider<Moshi> moshiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DeviceWearHandViewModel get() {
    // The repository is fetched before Moshi, in constructor order, and each call constructs a new
    // view model.
    return newInstance(repositoryProvider.get(), moshiProvider.get());
  }

  public static DeviceWearHandViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider, Provider<Moshi> moshiProvider) {
    return new DeviceWearHandViewModel_Factory(repositoryProvider, moshiProvider);
  }

  public static DeviceWearHandViewModel newInstance(DeviceParameterProRepository repository,
      Moshi moshi) {
    // The arguments are passed through unchanged, with no checks here.
    return new DeviceWearHandViewModel(repository, moshi);
  }
}
