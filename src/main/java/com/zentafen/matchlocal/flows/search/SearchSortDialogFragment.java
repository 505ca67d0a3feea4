/*
 * Builds a single-choice dialog of sort options whose positions line up with SORT_VALUES. Picking
 * one writes the matching value into the cached search filter and saves it, then either hands
 * control to the listener or dismisses the dialog. The filter is read once in onCreateDialog, and
 * that same object is changed and saved on every pick.
 */
package com.zentafen.matchlocal.flows.search;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zentafen.android.networklib.model.UserPreferences;
import com.zentafen.matchlocal.abtest.provider.SearchFilterCache;
import com.matchlatam.ourtimeapp.R;

/**
 * Sort order of the search grid. The choice is saved in the search filter under the values that
 * SearchRequestEvent turns into OrderBy; the listener then reloads the results.
 */
public class SearchSortDialogFragment extends DialogFragment {

    /**
     * Callbacks for the host. Only onSortSaved is called from this dialog.
     */
    public interface SearchSortListener {
        void onSortSaved();

        void refreshResults();
    }

    /**
     * Same order as R.array.search_sort_options.
     */
    private static final String[] SORT_VALUES = {"logindt", "profilecreatedt", "age", "photocount",
            "distance", "MutualMatch", "ReverseMatch", "handle"};

    private SearchSortListener listener;

    public void setListener(SearchSortListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final UserPreferences searchFilter = SearchFilterCache.getSearchFilter();
        // Stays -1 when the stored value matches no entry, so no option starts checked. For
        // example, a stored "age" gives index 2.
        int checked = -1;
        for (int i = 0; i < SORT_VALUES.length; i++) {
            // The sort value is read through getLanguage here and written through setLanguage
            // below.
            if (SORT_VALUES[i].equals(searchFilter.getLanguage())) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.search_sort_title)
                .setSingleChoiceItems(R.array.search_sort_options, checked, (dialog, which) -> {
                    searchFilter.setLanguage(SORT_VALUES[which]);
                    SearchFilterCache.saveSearchFilter(searchFilter);
                    // When a listener is set, this code does not dismiss the dialog. Without one,
                    // the dialog closes itself after saving.
                    if (listener != null) {
                        listener.onSortSaved();
                    } else {
                        dismiss();
                    }
                })
                .create();
    }
}
