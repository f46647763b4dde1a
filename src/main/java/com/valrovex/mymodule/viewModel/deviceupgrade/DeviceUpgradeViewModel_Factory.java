/*
 * Builds DeviceUpgradeViewModel objects from three providers: a Context and two use cases. get
 * asks each provider for a value and passes the results to newInstance, which calls the view model
 * constructor, so each call produces a new view model. create is a static equivalent of the
 * constructor.
 */
package com.valrovex.mymodule.viewModel.deviceupgrade;

import android.content.Context;

import com.valrovex.mymodule.usecase.GetDeviceListUseCase;
import com.valrovex.mymodule.usecase.GetFamilyElderListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceUpgradeViewModel_Factory implements Factory<DeviceUpgradeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GetFamilyElderListUseCase> getFamilyElderListUseCaseProvider;

  private final Provider<GetDeviceListUseCase> getDeviceListUseCaseProvider;

  public DeviceUpgradeViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetFamilyElderListUseCase> getFamilyElderListUseCaseProvider,
      Provider<GetDeviceListUseCase> getDeviceListUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getFamilyElderListUseCaseProvider = getFamilyElderListUseCaseProvider;
    this.getDeviceListUseCaseProvider = getDeviceListUseCaseProvider;
  }

  @Override
  public DeviceUpgradeViewModel get() {
    // Arguments are fetched and passed in constructor order: context first, then the family elder
    // list use case, then the device list use case.
    return newInstance(contextProvider.get(), getFamilyElderListUseCaseProvider.get(), getDeviceListUseCaseProvider.get());
  }

  public static DeviceUpgradeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetFamilyElderListUseCase> getFamilyElderListUseCaseProvider,
      Provider<GetDeviceListUseCase> getDeviceListUseCaseProvider) {
    return new DeviceUpgradeViewModel_Factory(contextProvider, getFamilyElderListUseCaseProvider, getDeviceListUseCaseProvider);
  }

  /**
   * Lets a caller build the view model from plain dependencies without any providers.
   */
  public static DeviceUpgradeViewModel newInstance(Context context,
      GetFamilyElderListUseCase getFamilyElderListUseCase,
      GetDeviceListUseCase getDeviceListUseCase) {
    return new DeviceUpgradeViewModel(context, getFamilyElderListUseCase, getDeviceListUseCase);
  }
}
