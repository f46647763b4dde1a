/*
 * Builds MediaRemindViewModel instances for Dagger from a media repository provider. Each get()
 * takes a repository from the provider and passes it to newInstance, which calls the constructor
 * directly.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaRemindViewModel_Factory implements Factory<MediaRemindViewModel> {
  private final Provider<MediaRepository> repositoryProvider;

  public MediaRemindViewModel_Factory(Provider<MediaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MediaRemindViewModel get() {
    // The provider is asked on each call, so every get() returns a separate view model.
    return newInstance(repositoryProvider.get());
  }

  public static MediaRemindViewModel_Factory create(Provider<MediaRepository> repositoryProvider) {
    return new MediaRemindViewModel_Factory(repositoryProvider);
  }

  /**
   * Takes a repository that has already been resolved, and get() uses this path too.
   */
  public static MediaRemindViewModel newInstance(MediaRepository repository) {
    return new MediaRemindViewModel(repository);
  }
}
