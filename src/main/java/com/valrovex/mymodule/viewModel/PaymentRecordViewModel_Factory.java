/*
 * Creates PaymentRecordViewModel objects from a VipRepository provider. get fetches the repository
 * each time and hands it to newInstance, which calls the constructor. Both create and the public
 * constructor only store the provider.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.VipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRecordViewModel_Factory implements Factory<PaymentRecordViewModel> {
  private final Provider<VipRepository> vipRepositoryProvider;

  public PaymentRecordViewModel_Factory(Provider<VipRepository> vipRepositoryProvider) {
    this.vipRepositoryProvider = vipRepositoryProvider;
  }

  @Override
  public PaymentRecordViewModel get() {
    return newInstance(vipRepositoryProvider.get());
  }

  public static PaymentRecordViewModel_Factory create(
      Provider<VipRepository> vipRepositoryProvider) {
    return new PaymentRecordViewModel_Factory(vipRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without a provider.
   */
  public static PaymentRecordViewModel newInstance(VipRepository vipRepository) {
    return new PaymentRecordViewModel(vipRepository);
  }
}
