/*
 * Supplies EssayItemViewModel objects that need no arguments. One shared factory comes from
 * getInstance, and each get, create or newInstance call builds a new view model instead of reusing
 * one.
 */
package com.zentafen.matchlocal.flows.edit.essay;

public final class EssayItemViewModel_Factory implements dagger.internal.Factory<EssayItemViewModel> {
  private static final EssayItemViewModel_Factory INSTANCE = new EssayItemViewModel_Factory();

  @Override
  public EssayItemViewModel get() {
    return create();
  }

  public EssayItemViewModel create() {
    return newInstance();
  }

  public static EssayItemViewModel newInstance() {
    return new EssayItemViewModel();
  }

  public static EssayItemViewModel_Factory getInstance() {
    return INSTANCE;
  }
}
