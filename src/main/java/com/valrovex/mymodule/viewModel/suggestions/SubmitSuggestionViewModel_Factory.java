/*
 * Builds SubmitSuggestionViewModel objects for Dagger from five providers: Context,
 * FileRepository, LoginSharePreferencesUtil, AddOpinionFeedbackUseCase and DeviceUtils. get()
 * resolves every provider at call time and passes the results to newInstance, which calls the
 * constructor. create() only stores the providers, so building the factory creates none of the
 * dependencies.
 */
package com.valrovex.mymodule.viewModel.suggestions;

import android.content.Context;

import com.valrovex.basemodule.repository.FileRepository;
import com.valrovex.basemodule.util.DeviceUtils;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.mymodule.usecase.AddOpinionFeedbackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmitSuggestionViewModel_Factory implements Factory<SubmitSuggestionViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  private final Provider<AddOpinionFeedbackUseCase> addOpinionFeedbackUseCaseProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  public SubmitSuggestionViewModel_Factory(Provider<Context> contextProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<AddOpinionFeedbackUseCase> addOpinionFeedbackUseCaseProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    this.contextProvider = contextProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.addOpinionFeedbackUseCaseProvider = addOpinionFeedbackUseCaseProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public SubmitSuggestionViewModel get() {
    // The providers are resolved left to right in constructor order. If any one of them throws, no
    // view model is built and the exception reaches the caller. Each call yields a new view model.
    return newInstance(contextProvider.get(), fileRepositoryProvider.get(), loginSharePreferencesUtilProvider.get(), addOpinionFeedbackUseCaseProvider.get(), deviceUtilsProvider.get());
  }

  public static SubmitSuggestionViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<AddOpinionFeedbackUseCase> addOpinionFeedbackUseCaseProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    // Nothing is resolved here; dependency creation waits until get() runs.
    return new SubmitSuggestionViewModel_Factory(contextProvider, fileRepositoryProvider, loginSharePreferencesUtilProvider, addOpinionFeedbackUseCaseProvider, deviceUtilsProvider);
  }

  public static SubmitSuggestionViewModel newInstance(Context context,
      FileRepository fileRepository, LoginSharePreferencesUtil loginSharePreferencesUtil,
      AddOpinionFeedbackUseCase addOpinionFeedbackUseCase, DeviceUtils deviceUtils) {
    // The argument order must match the constructor: context, file repository, preference helper,
    // feedback use case, then device utilities. Callers that already hold all five values can call
    // this directly.
    return new SubmitSuggestionViewModel(context, fileRepository, loginSharePreferencesUtil, addOpinionFeedbackUseCase, deviceUtils);
  }
}
