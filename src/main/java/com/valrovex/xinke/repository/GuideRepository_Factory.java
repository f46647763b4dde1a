/*
 * Builds GuideRepository objects from a GuideModel and a SharePreferencesUtil. The factory keeps
 * one provider for each. get asks both providers for a value and passes them to newInstance, which
 * calls the repository constructor.
 */
package com.valrovex.xinke.repository;

import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.xinke.model.GuideModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideRepository_Factory implements Factory<GuideRepository> {
  private final Provider<GuideModel> getGuideResourceProvider;

  private final Provider<SharePreferencesUtil> sharePreferenceProvider;

  public GuideRepository_Factory(Provider<GuideModel> getGuideResourceProvider,
      Provider<SharePreferencesUtil> sharePreferenceProvider) {
    this.getGuideResourceProvider = getGuideResourceProvider;
    this.sharePreferenceProvider = sharePreferenceProvider;
  }

  @Override
  public GuideRepository get() {
    // Both providers are read on every call, model first, so each repository receives whatever its
    // providers return at that moment.
    return newInstance(getGuideResourceProvider.get(), sharePreferenceProvider.get());
  }

  public static GuideRepository_Factory create(
      Provider<GuideModel> getGuideResourceProvider,
      Provider<SharePreferencesUtil> sharePreferenceProvider) {
    return new GuideRepository_Factory(getGuideResourceProvider, sharePreferenceProvider);
  }

  public static GuideRepository newInstance(GuideModel getGuideResource,
      SharePreferencesUtil sharePreference) {
    return new GuideRepository(getGuideResource, sharePreference);
  }
}
