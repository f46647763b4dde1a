package com.valrovex.xinke.viewModel;

import com.squareup.moshi.Moshi;
import com.valrovex.basemodule.repository.UniVersionRepository;
import com.valrovex.xinke.repository.VersionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds VersionViewModel from its constructor's dependencies, asking each provider again on every get().
 */
public final class VersionViewModel_Factory implements Factory<VersionViewModel> {
  private final Provider<VersionRepository> repositoryProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<UniVersionRepository> uniRepositoryProvider;

  public VersionViewModel_Factory(Provider<VersionRepository> repositoryProvider, Provider<Moshi> moshiProvider, Provider<UniVersionRepository> uniRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.moshiProvider = moshiProvider;
    this.uniRepositoryProvider = uniRepositoryProvider;
  }

  @Override
  public VersionViewModel get() {
    return newInstance(repositoryProvider.get(), moshiProvider.get(), uniRepositoryProvider.get());
  }

  public static VersionViewModel_Factory create(Provider<VersionRepository> repositoryProvider, Provider<Moshi> moshiProvider, Provider<UniVersionRepository> uniRepositoryProvider) {
    return new VersionViewModel_Factory(repositoryProvider, moshiProvider, uniRepositoryProvider);
  }

  public static VersionViewModel newInstance(VersionRepository repository, Moshi moshi, UniVersionRepository uniRepository) {
    return new VersionViewModel(repository, moshi, uniRepository);
  }
}
