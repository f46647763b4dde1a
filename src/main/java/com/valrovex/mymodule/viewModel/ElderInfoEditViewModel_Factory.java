/*
 * Builds ElderInfoEditViewModel instances for Dagger from four providers: an Application, a
 * FamilyElderRepository, a FileRepository and a RefreshSharePreferenceUtil. The constructor only
 * stores the providers. Each get() call asks every provider for a value in one fixed order and
 * passes them to newInstance. newInstance calls the view model constructor directly, so each get()
 * returns a new object.
 */
package com.valrovex.mymodule.viewModel;

import android.app.Application;

import com.valrovex.basemodule.repository.FamilyElderRepository;
import com.valrovex.basemodule.repository.FileRepository;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderInfoEditViewModel_Factory implements Factory<ElderInfoEditViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FamilyElderRepository> elderRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  /**
   * Only keeps references here. No provider is resolved until get() runs, so a dependency that
   * fails to build surfaces at view model creation, not at factory creation.
   */
  public ElderInfoEditViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FamilyElderRepository> elderRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.elderRepositoryProvider = elderRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
  }

  @Override
  public ElderInfoEditViewModel get() {
    // Values are read fresh on every call. Whether two view models share one repository depends on
    // how each provider is scoped, not on this factory.
    return newInstance(applicationProvider.get(), elderRepositoryProvider.get(), fileRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It lets callers build the factory
   * without naming the constructor.
   */
  public static ElderInfoEditViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FamilyElderRepository> elderRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider) {
    return new ElderInfoEditViewModel_Factory(applicationProvider, elderRepositoryProvider, fileRepositoryProvider, refreshSharePreferenceUtilProvider);
  }

  /**
   * Skips the providers altogether for callers that already hold all four dependencies. The
   * argument order must match the view model constructor.
   */
  public static ElderInfoEditViewModel newInstance(Application application,
      FamilyElderRepository elderRepository, FileRepository fileRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    return new ElderInfoEditViewModel(application, elderRepository, fileRepository, refreshSharePreferenceUtil);
  }
}
