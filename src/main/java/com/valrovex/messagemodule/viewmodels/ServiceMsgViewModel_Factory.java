/*
 * Creates ServiceMsgViewModel objects for Dagger from a WorkServiceRepository provider: get asks
 * the provider for a repository and passes it to newInstance, so each get call builds a new view
 * model around whatever instance the provider returns.
 */
package com.valrovex.messagemodule.viewmodels;

import com.valrovex.messagemodule.repository.WorkServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceMsgViewModel_Factory implements Factory<ServiceMsgViewModel> {
  private final Provider<WorkServiceRepository> repositoryProvider;

  public ServiceMsgViewModel_Factory(Provider<WorkServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServiceMsgViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ServiceMsgViewModel_Factory create(
      Provider<WorkServiceRepository> repositoryProvider) {
    return new ServiceMsgViewModel_Factory(repositoryProvider);
  }

  /**
   * Skips the provider for callers that already hold a repository.
   */
  public static ServiceMsgViewModel newInstance(WorkServiceRepository repository) {
    return new ServiceMsgViewModel(repository);
  }
}
