/*
 * Creates DownLoadVersionViewModel objects for Dagger by taking a repository from the stored
 * provider on each get() call and passing it to the constructor.
 */
package com.valrovex.downappmodule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownLoadVersionViewModel_Factory implements Factory<DownLoadVersionViewModel> {
  private final Provider<DownLoadVersionRepository> repositoryProvider;

  public DownLoadVersionViewModel_Factory(Provider<DownLoadVersionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownLoadVersionViewModel get() {
    // A new view model is built on every call; whether they share a repository depends on how its
    // provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static DownLoadVersionViewModel_Factory create(
      Provider<DownLoadVersionRepository> repositoryProvider) {
    return new DownLoadVersionViewModel_Factory(repositoryProvider);
  }

  public static DownLoadVersionViewModel newInstance(DownLoadVersionRepository repository) {
    return new DownLoadVersionViewModel(repository);
  }
}
