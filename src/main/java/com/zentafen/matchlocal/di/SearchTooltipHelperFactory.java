/*
 * Builds a SearchTooltipHelper by fetching a PreferenceStore and a DateTimeProvider from injected
 * providers on every get() and passing them to FeatureModule. The module constructs a new helper
 * from them, and a null result throws NullPointerException. Only the provider references are
 * stored, so building the factory resolves neither dependency.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.analytics.PreferenceStore;
import com.zentafen.matchlocal.flows.newdiscover.state.SearchTooltipHelper;
import com.zentafen.matchlocal.time.DateTimeProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchTooltipHelperFactory implements Factory<SearchTooltipHelper> {
  private final FeatureModule module;

  /**
   * Supplies the PreferenceStore, the first module argument.
   */
  private final Provider<PreferenceStore> firstProvider;

  /**
   * Supplies the DateTimeProvider, the second module argument.
   */
  private final Provider<DateTimeProvider> secondProvider;

  public SearchTooltipHelperFactory(
      FeatureModule module,
      Provider<PreferenceStore> firstProvider,
      Provider<DateTimeProvider> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public SearchTooltipHelper get() {
    return provideInstance(module, firstProvider, secondProvider);
  }

  public static SearchTooltipHelper provideInstance(
      FeatureModule module,
      Provider<PreferenceStore> firstProvider,
      Provider<DateTimeProvider> secondProvider) {
    // Arguments are evaluated left to right, so the PreferenceStore provider runs first. If either
    // provider throws, provideSearchTooltipHelper is never called.
    return provideNonNull(module, firstProvider.get(), secondProvider.get());
  }

  public static SearchTooltipHelperFactory create(
      FeatureModule module,
      Provider<PreferenceStore> firstProvider,
      Provider<DateTimeProvider> secondProvider) {
    return new SearchTooltipHelperFactory(module, firstProvider, secondProvider);
  }

  public static SearchTooltipHelper provideNonNull(
      FeatureModule module, PreferenceStore firstDependency, DateTimeProvider secondDependency) {
    // Callers passing arguments directly must keep the same order, PreferenceStore first and
    // DateTimeProvider second, as the parameter types enforce.
    return Preconditions.checkNotNull(module.provideSearchTooltipHelper(firstDependency, secondDependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
