/*
 * Builds NotificationPageSource objects for Dagger. get() asks the stored provider for a
 * NotificationRepository and hands it to newInstance, so every call makes a new page source.
 */
package com.valrovex.mymodule.repository.pagingSource;

import com.valrovex.mymodule.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPageSource_Factory implements Factory<NotificationPageSource> {
  private final Provider<NotificationRepository> repositoryProvider;

  public NotificationPageSource_Factory(Provider<NotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationPageSource get() {
    // The repository is fetched on each call rather than once in the constructor. Whether page
    // sources share one repository therefore depends on the provider's binding.
    return newInstance(repositoryProvider.get());
  }

  public static NotificationPageSource_Factory create(
      Provider<NotificationRepository> repositoryProvider) {
    return new NotificationPageSource_Factory(repositoryProvider);
  }

  public static NotificationPageSource newInstance(NotificationRepository repository) {
    return new NotificationPageSource(repository);
  }
}
