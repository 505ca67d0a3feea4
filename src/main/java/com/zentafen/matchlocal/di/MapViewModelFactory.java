/*
 * Creates ViewModels for ViewModelProvider by looking up the requested class in a map of
 * providers, first by exact key and then by any registered subtype. If no entry matches, it throws
 * IllegalArgumentException. Any exception thrown by the chosen provider is rethrown wrapped in a
 * RuntimeException.
 */
package com.zentafen.matchlocal.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public class MapViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public MapViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            // No exact match: fall back to the first registered subtype of the requested class
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                // When several keys are subtypes of modelClass, the map's iteration order decides
                // which one is used.
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            // The cast is unchecked: the result fits T only as long as each provider yields an
            // instance of its key class, which is modelClass or one of its subtypes.
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
