/*
 * Builds MyFragmentViewModel instances for Dagger from four providers: a user repository, a
 * Context, an elder card repository and a shared-preference helper. create() stores the providers,
 * and each get() calls every provider once and passes the results to newInstance, which calls the
 * constructor directly.
 */
package com.valrovex.mymodule.viewModel;

import android.content.Context;

import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.repository.UserRepository;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFragmentViewModel_Factory implements Factory<MyFragmentViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ElderCardRepository> elderCardRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  public MyFragmentViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextProvider = contextProvider;
    this.elderCardRepositoryProvider = elderCardRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public MyFragmentViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order. The parameter order here must match newInstance and the constructor, or the objects
    // would be passed to the wrong parameters.
    return newInstance(userRepositoryProvider.get(), contextProvider.get(), elderCardRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  public static MyFragmentViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new MyFragmentViewModel_Factory(userRepositoryProvider, contextProvider, elderCardRepositoryProvider, refreshSharePreferenceUtilProvider);
  }

  /**
   * Takes objects that have already been resolved, so code that holds them can build the view
   * model without providers. get() also ends up here, and each call constructs a new view model.
   */
  public static MyFragmentViewModel newInstance(UserRepository userRepository, Context context,
      ElderCardRepository elderCardRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    return new MyFragmentViewModel(userRepository, context, elderCardRepository, refreshSharePreferenceUtil);
  }
}
