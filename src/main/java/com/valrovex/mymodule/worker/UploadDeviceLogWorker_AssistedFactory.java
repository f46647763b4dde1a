/*
 * Assisted factory type that builds UploadDeviceLogWorker from a Context and WorkerParameters
 * supplied at run time.
 */
package com.valrovex.mymodule.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UploadDeviceLogWorker_AssistedFactory extends WorkerAssistedFactory<UploadDeviceLogWorker> {
}
