/*
 * Creates CircleCallViewModel for Dagger from a DeviceParameterProRepository: create() keeps the
 * repository provider, and get() resolves it each time and calls newInstance, which invokes the
 * constructor.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleCallViewModel_Factory implements Factory<CircleCallViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public CircleCallViewModel_Factory(Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CircleCallViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CircleCallViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new CircleCallViewModel_Factory(repositoryProvider);
  }

  /**
   * Takes the repository directly and skips the provider, for callers that already hold one.
   */
  public static CircleCallViewModel newInstance(DeviceParameterProRepository repository) {
    return new CircleCallViewModel(repository);
  }
}
