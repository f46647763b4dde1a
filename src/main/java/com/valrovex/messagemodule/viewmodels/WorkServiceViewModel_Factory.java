/*
 * Produces WorkServiceViewModel objects for Dagger from one WorkServiceRepository provider: get
 * asks the provider for a repository and passes it to newInstance, so each get call constructs a
 * new view model.
 */
package com.valrovex.messagemodule.viewmodels;

import com.valrovex.messagemodule.repository.WorkServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkServiceViewModel_Factory implements Factory<WorkServiceViewModel> {
  private final Provider<WorkServiceRepository> workServiceRepositoryProvider;

  public WorkServiceViewModel_Factory(
      Provider<WorkServiceRepository> workServiceRepositoryProvider) {
    // Only keeps the provider; the repository is first requested in get.
    this.workServiceRepositoryProvider = workServiceRepositoryProvider;
  }

  @Override
  public WorkServiceViewModel get() {
    return newInstance(workServiceRepositoryProvider.get());
  }

  public static WorkServiceViewModel_Factory create(
      Provider<WorkServiceRepository> workServiceRepositoryProvider) {
    return new WorkServiceViewModel_Factory(workServiceRepositoryProvider);
  }

  /**
   * For callers that already hold a repository; the argument reaches the constructor unchanged.
   */
  public static WorkServiceViewModel newInstance(WorkServiceRepository workServiceRepository) {
    return new WorkServiceViewModel(workServiceRepository);
  }
}
