/*
 * Sets the age, height and gender filters through the search settings view model, then checks that
 * a separately built SearchSettingsStore on the same application reads each value back, and that
 * the view model's live data shows the new lower age.
 */
package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsStore;
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search feed's age and height filters land in the store fields that
 * SearchFeedDataSourceFactory sends as LAge/UAge and LHeight/UHeight, and the gender sheet in Gender/GenderSeek.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSettingsTest {

    @Test
    public void filtersAreStoredUnderTheFieldsTheSearchRequestSends() {
        Application app = ApplicationProvider.getApplicationContext();
        // The view model comes from its own factory, built on the Robolectric application context
        // that the store below also uses.
        SearchSettingsViewModel viewModel = new SearchSettingsViewModel.SearchSettingsViewModelFactory(app)
                .create(SearchSettingsViewModel.class);

        viewModel.setAgeRange(30, 45);
        viewModel.setHeightRange(60, 72);
        // The first argument is expected back as the seek gender and the second as her own gender,
        // as the assertions below check.
        viewModel.updateGenderSettings(1, 2);

        SearchSettingsStore store = new SearchSettingsStore(app);
        assertEquals(30, store.getLowerAge());
        assertEquals(45, store.getUpperAge());
        assertEquals(60, store.getLowerHeight());
        assertEquals(72, store.getUpperHeight());
        assertEquals(1, store.getSeekGender());
        assertEquals(2, store.getGender());
        assertEquals(Integer.valueOf(30), viewModel.getSettingsLiveData().getAgeMin().getValue());
    }
}
