/*
 * Assisted factory type that makes UploadAppLogWorker from a Context and WorkerParameters supplied
 * at run time.
 */
package com.valrovex.mymodule.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UploadAppLogWorker_AssistedFactory extends WorkerAssistedFactory<UploadAppLogWorker> {
}
