/*
 * Builds UploadDeviceLogScanViewModel instances. get() resolves a Context and then an Application
 * from the two stored providers and hands them to newInstance, which calls the constructor.
 * create() only wraps the providers, so neither is queried before get().
 */
package com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadDeviceLogScanViewModel_Factory implements Factory<UploadDeviceLogScanViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Application> applicationProvider;

  public UploadDeviceLogScanViewModel_Factory(Provider<Context> contextProvider,
      Provider<Application> applicationProvider) {
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UploadDeviceLogScanViewModel get() {
    // Every call produces a new view model, and both providers are asked again each time.
    return newInstance(contextProvider.get(), applicationProvider.get());
  }

  public static UploadDeviceLogScanViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Application> applicationProvider) {
    return new UploadDeviceLogScanViewModel_Factory(contextProvider, applicationProvider);
  }

  public static UploadDeviceLogScanViewModel newInstance(Context context,
      Application application) {
    return new UploadDeviceLogScanViewModel(context, application);
  }
}
