/*
 * Builds ZipFileNetWorkUtil objects for Dagger: the factory keeps two providers, and each get()
 * call reads a Retrofit and a UrlFileUtil from them and passes both to the constructor through
 * newInstance.
 */
package com.valrovex.deviceupdate.utils;

import com.valrovex.basemodule.util.UrlFileUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZipFileNetWorkUtil_Factory implements Factory<ZipFileNetWorkUtil> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UrlFileUtil> downUtilProvider;

  public ZipFileNetWorkUtil_Factory(Provider<Retrofit> retrofitProvider,
      Provider<UrlFileUtil> downUtilProvider) {
    this.retrofitProvider = retrofitProvider;
    this.downUtilProvider = downUtilProvider;
  }

  @Override
  public ZipFileNetWorkUtil get() {
    // The providers are read here rather than in the constructor, so each call may receive
    // different objects if the bindings are unscoped.
    return newInstance(retrofitProvider.get(), downUtilProvider.get());
  }

  public static ZipFileNetWorkUtil_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<UrlFileUtil> downUtilProvider) {
    return new ZipFileNetWorkUtil_Factory(retrofitProvider, downUtilProvider);
  }

  public static ZipFileNetWorkUtil newInstance(Retrofit retrofit, UrlFileUtil downUtil) {
    return new ZipFileNetWorkUtil(retrofit, downUtil);
  }
}
