/*
 * Produces PdfShowViewModel objects for Dagger: get asks the stored FileNetWorkUtil provider for
 * an instance and hands it to newInstance, so every get call constructs a new view model.
 */
package com.valrovex.messagemodule.viewmodels;

import com.valrovex.basemodule.network.FileNetWorkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfShowViewModel_Factory implements Factory<PdfShowViewModel> {
  private final Provider<FileNetWorkUtil> fileNetWorkUtilProvider;

  public PdfShowViewModel_Factory(Provider<FileNetWorkUtil> fileNetWorkUtilProvider) {
    this.fileNetWorkUtilProvider = fileNetWorkUtilProvider;
  }

  @Override
  public PdfShowViewModel get() {
    return newInstance(fileNetWorkUtilProvider.get());
  }

  public static PdfShowViewModel_Factory create(
      Provider<FileNetWorkUtil> fileNetWorkUtilProvider) {
    return new PdfShowViewModel_Factory(fileNetWorkUtilProvider);
  }

  /**
   * Direct path for callers that already hold a FileNetWorkUtil; the argument goes to the
   * constructor unchanged.
   */
  public static PdfShowViewModel newInstance(FileNetWorkUtil fileNetWorkUtil) {
    return new PdfShowViewModel(fileNetWorkUtil);
  }
}
