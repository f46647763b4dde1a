/*
 * Builds AddOpinionFeedbackUseCase objects for Dagger from a SuggestionsRepository provider. get()
 * pulls the repository on each call and passes it through newInstance, so no use case instance is
 * cached here.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.mymodule.repository.SuggestionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddOpinionFeedbackUseCase_Factory implements Factory<AddOpinionFeedbackUseCase> {
  private final Provider<SuggestionsRepository> repositoryProvider;

  public AddOpinionFeedbackUseCase_Factory(Provider<SuggestionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddOpinionFeedbackUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddOpinionFeedbackUseCase_Factory create(
      Provider<SuggestionsRepository> repositoryProvider) {
    return new AddOpinionFeedbackUseCase_Factory(repositoryProvider);
  }

  /**
   * The static route for callers that already hold a repository. It is also the single place where
   * the constructor is invoked.
   */
  public static AddOpinionFeedbackUseCase newInstance(SuggestionsRepository repository) {
    return new AddOpinionFeedbackUseCase(repository);
  }
}
