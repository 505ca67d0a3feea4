/*
 * Debug screen for viewing and overriding stored A/B test assignments. onCreate uses the saved
 * enable flag to set the switch and the list's visibility, then loads the stored test result and
 * hands its list to AbTestsAdapter. Tapping a row flips a test's in-test flag, and a long press
 * picks its variant name; both are written in Realm transactions on the list the adapter shows.
 * Without a result the screen closes.
 */
package com.zentafen.matchlocal.flows.experiment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.zentafen.android.networklib.model.AbTest;
import com.zentafen.android.networklib.model.response.AbTestResult;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;
import io.realm.RealmList;

public class AbTestsExperiment extends BaseActivity {

    public static final String TAG = AbTestsExperiment.class.getSimpleName();

    @BindView(R.id.enableDisableTestExperiments)
    Switch mEnableDisable;

    @BindView(R.id.experimentList)
    ListView mExperimentsList;

    /**
     * Set only when onCreate finds a result, and the listeners that read it are attached only in
     * that case.
     */
    private RealmList<AbTest> abTests;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            CheckBox checkBox = view.findViewById(com.facebook.stetho.R.id.checkbox);

            // The new state comes from the stored flag, not the checkbox, so the view and the
            // record get the same inverted value; e.g. stored true gives an unchecked box and a
            // saved false.
            boolean isInTest = abTests.get(position).getmIsInTest();
            checkBox.setChecked(!isInTest);

            // try-with-resources closes the default Realm instance once the write transaction
            // finishes.
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(realm1 -> {
                    abTests.get(position).setmIsInTest(!isInTest);
                });
            } catch (Exception e) {
            }
        }
    };

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AbTestsExperiment.this);
            // The dialog opens with the row's current variant preselected, or the first entry when
            // none matches.
            builder.setTitle("Choose a variant...")
                    .setSingleChoiceItems(R.array.variant_names,
                            getVariantIndex(position),
                            (dialogInterface, which) -> {
                                // which is the tapped index in variant_names, so that string is
                                // saved at once; OK only closes the dialog.
                                String[] mCategories = getResources().getStringArray(R.array.variant_names);
                                try (Realm realm = Realm.getDefaultInstance()) {
                                    realm.executeTransaction(realm1 -> {
                                        abTests.get(position).setmVariantName(mCategories[which]);
                                    });
                                } catch (Exception e) {
                                }
                            })
                    .setPositiveButton(R.string.ok, null);
            builder.create()
                    .show();
            // Returning true consumes the long press, so the item click does not also toggle the
            // flag.
            return true;
        }
    };

    @OnCheckedChanged(R.id.enableDisableTestExperiments)
    void onToggleExperimentTest(boolean isChecked) {
        // The list shows or hides at once, and the flag is persisted so onCreate restores it next
        // time.
        setListVisible(isChecked);
        AbTests.setExperimentEnabled(getApplicationContext(), isChecked);
    }

    private void setListVisible(boolean isChecked) {
        if (isChecked) {
            mExperimentsList.setVisibility(View.VISIBLE);
        } else {
            mExperimentsList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_ab_tests_experiment);

        final boolean isChecked = AbTests.isExperimentEnabled(getApplicationContext());
        setListVisible(isChecked);
        mEnableDisable.setChecked(isChecked);

        // On a null result no adapter or listeners are set, and the activity finishes after asking
        // the user to log in.
        AbTestResult result = AbTests.getResult(getRealm());
        if (result != null) {
            abTests = result.getmABTestList();
            AppLogger.logDebug(TAG, "mAbTests: " + abTests.size());
            AbTestsAdapter adapter = new AbTestsAdapter(abTests);

            mExperimentsList.setAdapter(adapter);
            mExperimentsList.setOnItemClickListener(itemClickListener);
            mExperimentsList.setOnItemLongClickListener(itemLongClickListener);
        } else {
            Toast.makeText(this, "PLEASE LOG IN WITH A USER BEFORE CONFIGURING A/B TESTS", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Linear search of variant_names for the row's variant name; e.g. with entries A, B, C and
     * name B it returns 1, and an unknown name falls back to 0.
     */
    private int getVariantIndex(int position) {
        String variantName = abTests.get(position).getmVariantName();
        String[] mCategories = getResources().getStringArray(R.array.variant_names);

        for (int i = 0; i < mCategories.length; ++i) {
            if (variantName.equals(mCategories[i])) {
                return i;
            }
        }

        return 0;
    }
}
