/*
 * Makes ContactEditOrAddViewModel instances with no injected arguments. Each get() call constructs
 * a new one, and create() returns one shared factory.
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class ContactEditOrAddViewModel_Factory implements Factory<ContactEditOrAddViewModel> {
  @Override
  public ContactEditOrAddViewModel get() {
    return newInstance();
  }

  public static ContactEditOrAddViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactEditOrAddViewModel newInstance() {
    return new ContactEditOrAddViewModel();
  }

  /**
   * The JVM builds INSTANCE once, when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final ContactEditOrAddViewModel_Factory INSTANCE = new ContactEditOrAddViewModel_Factory();
  }
}
