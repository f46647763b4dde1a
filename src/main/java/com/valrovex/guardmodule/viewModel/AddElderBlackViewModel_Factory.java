/*
 * Builds AddElderBlackViewModel instances for Dagger. It holds a provider for each constructor
 * dependency and resolves them only when get() is called, so the view model receives whatever
 * those bindings return at that moment.
 */
package com.valrovex.guardmodule.viewModel;

import com.valrovex.basemodule.repository.FamilyElderRepository;
import com.valrovex.guardmodule.repository.DeviceWhiteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddElderBlackViewModel_Factory implements Factory<AddElderBlackViewModel> {
  private final Provider<FamilyElderRepository> elderRepositoryProvider;

  private final Provider<DeviceWhiteRepository> deviceRepositoryProvider;

  public AddElderBlackViewModel_Factory(
      Provider<FamilyElderRepository> elderRepositoryProvider,
      Provider<DeviceWhiteRepository> deviceRepositoryProvider) {
    this.elderRepositoryProvider = elderRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public AddElderBlackViewModel get() {
    // Providers are resolved left to right, elder repository first, and each call constructs a new
    // view model, because this factory keeps no instance of its own.
    return newInstance(elderRepositoryProvider.get(), deviceRepositoryProvider.get());
  }

  public static AddElderBlackViewModel_Factory create(
      Provider<FamilyElderRepository> elderRepositoryProvider,
      Provider<DeviceWhiteRepository> deviceRepositoryProvider) {
    return new AddElderBlackViewModel_Factory(elderRepositoryProvider, deviceRepositoryProvider);
  }

  /**
   * Takes both repositories directly and skips the providers; the argument order matches the
   * AddElderBlackViewModel constructor.
   */
  public static AddElderBlackViewModel newInstance(FamilyElderRepository elderRepository,
      DeviceWhiteRepository deviceRepository) {
    return new AddElderBlackViewModel(elderRepository, deviceRepository);
  }
}
