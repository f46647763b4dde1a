/*
 * Declares the hook through which a Dagger component injects a DownloadService's fields.
 */
package com.valrovex.downappmodule.service;

public interface DownloadService_GeneratedInjector {
  void injectDownloadService(DownloadService downloadService);
}
