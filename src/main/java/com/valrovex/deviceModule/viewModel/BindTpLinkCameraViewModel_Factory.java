/*
 * Creates a new BindTpLinkCameraViewModel on each get() call from three providers for Context,
 * WifiRepository and DeviceRepository. It resolves them only at that moment and passes them on to
 * newInstance, which invokes the constructor. create() wraps the constructor, and newInstance
 * serves callers that already hold the three objects.
 */
package com.valrovex.deviceModule.viewModel;

import android.content.Context;

import com.valrovex.basemodule.repository.WifiRepository;
import com.valrovex.deviceModule.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindTpLinkCameraViewModel_Factory implements Factory<BindTpLinkCameraViewModel> {
  private final Provider<Context> mContextProvider;

  private final Provider<WifiRepository> wifiRepositoryProvider;

  /**
   * Supplies the DeviceRepository that the view model receives as its third constructor argument,
   * named repository there.
   */
  private final Provider<DeviceRepository> repositoryProvider;

  public BindTpLinkCameraViewModel_Factory(Provider<Context> mContextProvider,
      Provider<WifiRepository> wifiRepositoryProvider,
      Provider<DeviceRepository> repositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.wifiRepositoryProvider = wifiRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BindTpLinkCameraViewModel get() {
    // Each provider is asked once per call, in constructor order.
    return newInstance(mContextProvider.get(), wifiRepositoryProvider.get(), repositoryProvider.get());
  }

  public static BindTpLinkCameraViewModel_Factory create(Provider<Context> mContextProvider,
      Provider<WifiRepository> wifiRepositoryProvider,
      Provider<DeviceRepository> repositoryProvider) {
    return new BindTpLinkCameraViewModel_Factory(mContextProvider, wifiRepositoryProvider, repositoryProvider);
  }

  public static BindTpLinkCameraViewModel newInstance(Context mContext,
      WifiRepository wifiRepository, DeviceRepository repository) {
    return new BindTpLinkCameraViewModel(mContext, wifiRepository, repository);
  }
}
