/*
 * Builds UploadDeviceLogSettingViewModel instances from a single Context provider. create() wraps
 * the provider, and get() resolves it and passes the Context to newInstance, which invokes the
 * constructor.
 */
package com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadDeviceLogSettingViewModel_Factory implements Factory<UploadDeviceLogSettingViewModel> {
  private final Provider<Context> contextProvider;

  public UploadDeviceLogSettingViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UploadDeviceLogSettingViewModel get() {
    // Each call creates a new view model, and the Context comes from whatever binding backs the
    // provider.
    return newInstance(contextProvider.get());
  }

  public static UploadDeviceLogSettingViewModel_Factory create(Provider<Context> contextProvider) {
    return new UploadDeviceLogSettingViewModel_Factory(contextProvider);
  }

  public static UploadDeviceLogSettingViewModel newInstance(Context context) {
    return new UploadDeviceLogSettingViewModel(context);
  }
}
