/*
 * Supplies ContactWithTypeEditOrAddViewModel through its no-argument constructor. get() and
 * newInstance() each build a fresh object, while create() returns a single shared factory because
 * there is no provider state to hold.
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class ContactWithTypeEditOrAddViewModel_Factory implements Factory<ContactWithTypeEditOrAddViewModel> {
  @Override
  public ContactWithTypeEditOrAddViewModel get() {
    return newInstance();
  }

  public static ContactWithTypeEditOrAddViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactWithTypeEditOrAddViewModel newInstance() {
    return new ContactWithTypeEditOrAddViewModel();
  }

  private static final class InstanceHolder {
    private static final ContactWithTypeEditOrAddViewModel_Factory INSTANCE = new ContactWithTypeEditOrAddViewModel_Factory();
  }
}
