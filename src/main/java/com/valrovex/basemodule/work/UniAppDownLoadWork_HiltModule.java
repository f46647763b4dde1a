/*
 * Adds the UniAppDownLoadWork assisted factory to a Dagger map of worker factories, keyed by a
 * string.
 */
package com.valrovex.basemodule.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UniAppDownLoadWork_HiltModule {
  /**
   * The key string equals the worker's fully qualified class name. If the class is renamed or
   * moved while the string is left unchanged, a lookup by that name will not find this factory.
   */
  @Binds
  @IntoMap
  @StringKey("com.valrovex.basemodule.work.UniAppDownLoadWork")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UniAppDownLoadWork_AssistedFactory factory);
}
