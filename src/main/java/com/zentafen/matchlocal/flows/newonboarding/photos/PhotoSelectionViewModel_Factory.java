/*
 * Dagger factory that builds PhotoSelectionViewModel with no dependencies; one shared factory
 * instance returns a new view model on each call.
 */
package com.zentafen.matchlocal.flows.newonboarding.photos;

import dagger.internal.Factory;

public final class PhotoSelectionViewModel_Factory implements Factory {
  /**
   * Holds no state, so getInstance hands this one object to all callers.
   */
  private static final PhotoSelectionViewModel_Factory INSTANCE = new PhotoSelectionViewModel_Factory();

  /**
   * get() delegates to create(), so both return a fresh instance.
   */
  @Override
  public Object get() {
    return create();
  }

  public PhotoSelectionViewModel create() {
    return newPresenter();
  }

  public static PhotoSelectionViewModel newPresenter() {
    return new PhotoSelectionViewModel();
  }

  public static PhotoSelectionViewModel_Factory getInstance() {
    return INSTANCE;
  }
}
