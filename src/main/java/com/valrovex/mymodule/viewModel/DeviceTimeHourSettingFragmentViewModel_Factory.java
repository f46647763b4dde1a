/*
 * Builds DeviceTimeHourSettingFragmentViewModel instances for Dagger from two providers: one for a
 * DeviceParameterProRepository and one for a DeviceParameterRepository. get() reads both and
 * forwards them to newInstance(), which calls the constructor. create() wraps a pair of providers
 * in a new factory, and newInstance() serves callers that already hold both repositories.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;
import com.valrovex.mymodule.repository.DeviceParameterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceTimeHourSettingFragmentViewModel_Factory implements Factory<DeviceTimeHourSettingFragmentViewModel> {
  /**
   * Despite its generic name, this provider yields the DeviceParameterProRepository, the
   * constructor's first argument.
   */
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  /**
   * Despite its name, this provider yields a DeviceParameterRepository, the second constructor
   * argument, not a DeviceRepository.
   */
  private final Provider<DeviceParameterRepository> deviceRepositoryProvider;

  public DeviceTimeHourSettingFragmentViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider,
      Provider<DeviceParameterRepository> deviceRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public DeviceTimeHourSettingFragmentViewModel get() {
    // The two providers are read in constructor order, pro repository first; swapping them would
    // not compile because the types differ.
    return newInstance(repositoryProvider.get(), deviceRepositoryProvider.get());
  }

  public static DeviceTimeHourSettingFragmentViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider,
      Provider<DeviceParameterRepository> deviceRepositoryProvider) {
    return new DeviceTimeHourSettingFragmentViewModel_Factory(repositoryProvider, deviceRepositoryProvider);
  }

  /**
   * The parameter names keep the same pairing: repository is the pro repository, and
   * deviceRepository is the plain one.
   */
  public static DeviceTimeHourSettingFragmentViewModel newInstance(
      DeviceParameterProRepository repository,
      DeviceParameterRepository deviceRepository) {
    return new DeviceTimeHourSettingFragmentViewModel(repository, deviceRepository);
  }
}
