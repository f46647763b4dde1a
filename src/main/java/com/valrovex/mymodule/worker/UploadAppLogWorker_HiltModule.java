/*
 * Puts the worker's assisted factory into the string-keyed WorkerAssistedFactory map, keyed by the
 * worker's fully qualified class name.
 */
package com.valrovex.mymodule.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UploadAppLogWorker_HiltModule {
  /**
   * The key string must change together with the worker's class name or package.
   */
  @Binds
  @IntoMap
  @StringKey("com.valrovex.mymodule.worker.UploadAppLogWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UploadAppLogWorker_AssistedFactory factory);
}
