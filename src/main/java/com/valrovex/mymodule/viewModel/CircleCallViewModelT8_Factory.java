/*
 * Builds CircleCallViewModelT8 for Dagger from two repositories, a DeviceParameterProRepository
 * and a FamilyElderRepository. create() stores one provider per repository, get() resolves both at
 * call time, and newInstance hands them to the constructor in that same order.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.repository.FamilyElderRepository;
import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleCallViewModelT8_Factory implements Factory<CircleCallViewModelT8> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  private final Provider<FamilyElderRepository> familyElderRepositoryProvider;

  public CircleCallViewModelT8_Factory(Provider<DeviceParameterProRepository> repositoryProvider,
      Provider<FamilyElderRepository> familyElderRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.familyElderRepositoryProvider = familyElderRepositoryProvider;
  }

  @Override
  public CircleCallViewModelT8 get() {
    // Both providers are read on every call, the device parameter repository first, so each get()
    // creates a new view model.
    return newInstance(repositoryProvider.get(), familyElderRepositoryProvider.get());
  }

  public static CircleCallViewModelT8_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider,
      Provider<FamilyElderRepository> familyElderRepositoryProvider) {
    return new CircleCallViewModelT8_Factory(repositoryProvider, familyElderRepositoryProvider);
  }

  /**
   * The parameter order mirrors the constructor's.
   */
  public static CircleCallViewModelT8 newInstance(DeviceParameterProRepository repository,
      FamilyElderRepository familyElderRepository) {
    return new CircleCallViewModelT8(repository, familyElderRepository);
  }
}
