package com.zentafen.matchlocal.flows.edit.essay;

public final class EssayInputFactory implements dagger.internal.Factory<EssayItemViewModel> {
  /**
   * One shared factory instance, but each create call still returns a new EssayItemViewModel.
   */
  private static final EssayInputFactory INSTANCE = new EssayInputFactory();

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

  public static EssayInputFactory getInstance() {
    return INSTANCE;
  }
}
