/*
 * Builds UploadUpdateFailedLogUseCase objects for Dagger from two providers, one for
 * DeviceUpgradeRepository and one for FileRepository. get() resolves both on each call and passes
 * them, in constructor order, to newInstance.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.basemodule.repository.FileRepository;
import com.valrovex.mymodule.repository.DeviceUpgradeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadUpdateFailedLogUseCase_Factory implements Factory<UploadUpdateFailedLogUseCase> {
  /**
   * This supplies the constructor's first argument.
   */
  private final Provider<DeviceUpgradeRepository> repositoryProvider;

  /**
   * This supplies the constructor's second argument, a FileRepository from basemodule.
   */
  private final Provider<FileRepository> fileRepositoryProvider;

  public UploadUpdateFailedLogUseCase_Factory(Provider<DeviceUpgradeRepository> repositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public UploadUpdateFailedLogUseCase get() {
    // Both providers are queried on every call, the device repository first. Neither value is
    // cached, so each use case gets whatever the providers return at that moment.
    return newInstance(repositoryProvider.get(), fileRepositoryProvider.get());
  }

  public static UploadUpdateFailedLogUseCase_Factory create(
      Provider<DeviceUpgradeRepository> repositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new UploadUpdateFailedLogUseCase_Factory(repositoryProvider, fileRepositoryProvider);
  }

  /**
   * Argument order mirrors the constructor: device repository, then file repository.
   */
  public static UploadUpdateFailedLogUseCase newInstance(DeviceUpgradeRepository repository,
      FileRepository fileRepository) {
    return new UploadUpdateFailedLogUseCase(repository, fileRepository);
  }
}
