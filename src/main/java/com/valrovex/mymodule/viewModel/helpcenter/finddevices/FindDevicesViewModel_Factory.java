/*
 * Builds FindDevicesViewModel instances for Dagger from three Providers: the context, a use case
 * for the family elder list and a use case for the device list. get resolves each provider in
 * constructor order on every call and passes the values to newInstance, which only calls the
 * constructor.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices;

import android.content.Context;

import com.valrovex.mymodule.usecase.GetDeviceListUseCase2;
import com.valrovex.mymodule.usecase.GetFamilyElderListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindDevicesViewModel_Factory implements Factory<FindDevicesViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GetFamilyElderListUseCase> getFamilyElderListUseCaseProvider;

  private final Provider<GetDeviceListUseCase2> getDeviceListUseCaseProvider;

  public FindDevicesViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetFamilyElderListUseCase> getFamilyElderListUseCaseProvider,
      Provider<GetDeviceListUseCase2> getDeviceListUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getFamilyElderListUseCaseProvider = getFamilyElderListUseCaseProvider;
    this.getDeviceListUseCaseProvider = getDeviceListUseCaseProvider;
  }

  @Override
  public FindDevicesViewModel get() {
    // Every call builds a new view model, and no instance is cached in this factory.
    return newInstance(contextProvider.get(), getFamilyElderListUseCaseProvider.get(), getDeviceListUseCaseProvider.get());
  }

  public static FindDevicesViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetFamilyElderListUseCase> getFamilyElderListUseCaseProvider,
      Provider<GetDeviceListUseCase2> getDeviceListUseCaseProvider) {
    return new FindDevicesViewModel_Factory(contextProvider, getFamilyElderListUseCaseProvider, getDeviceListUseCaseProvider);
  }

  /**
   * Static entry point for callers that already hold the context and both use cases.
   */
  public static FindDevicesViewModel newInstance(Context context,
      GetFamilyElderListUseCase getFamilyElderListUseCase,
      GetDeviceListUseCase2 getDeviceListUseCase) {
    return new FindDevicesViewModel(context, getFamilyElderListUseCase, getDeviceListUseCase);
  }
}
