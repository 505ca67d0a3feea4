/*
 * Shows up to nine profiles in a full-screen, three-column grid, all of them pre-selected, and
 * lets the user tap to deselect some. newInstance trims and marks the profiles and packs them into
 * the arguments. onCreate unpacks them into the profiles list, and onViewCreated hands that list
 * to ResubAdapter so each row tap flips a profile's flag in place. Continue posts a
 * WowUpdateRequestEvent with the selected and unselected ids read from that same list, then
 * dismisses; skip only dismisses.
 */
package com.zentafen.matchlocal.flows.resubwow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.WowProfile;
import com.zentafen.matchlocal.events.WowUpdateRequestEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ResubDialogFragment extends DialogFragment {

    public static final String TAG = "ResubDialogFragment";

    private static final String PROFILES_ARG_NAME = "KEY_PROFILES";

    public static ResubDialogFragment newInstance(List<WowProfile> allProfiles) {
        ResubDialogFragment fragment = new ResubDialogFragment();

        // With three columns set in onViewCreated, this cap fills at most a 3x3 grid. A list of 12
        // yields its first 9 profiles; a list of 4 yields all 4; an empty list yields an empty
        // grid.
        final int MAX_PROFILES_SUPPORTED = 9;
        List<WowProfile> profiles = new ArrayList<>();

        for (int i=0; i<allProfiles.size() && i<MAX_PROFILES_SUPPORTED; i++) {
            // The flag is set on the caller's own WowProfile objects, so they stay marked as
            // selected in the caller's list too.
            WowProfile profile = allProfiles.get(i);

            // Preselect every profile
            profile.setSelectedLocal(true);

            profiles.add(profile);
        }

        Bundle args = new Bundle();
        // The cast holds because the list is built as an ArrayList just above. The profiles it
        // carries must be serializable for the Bundle to save them.
        args.putSerializable(PROFILES_ARG_NAME, (ArrayList) profiles);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The adapter and both id helpers read this one instance. onCreate refills it in place and
     * never reassigns it.
     */
    private List<WowProfile> profiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance; a missing key only leaves the list empty. Clearing first keeps a repeated
        // onCreate on the same instance from appending duplicates.
        this.profiles.clear();

        // Load the profiles passed in the arguments
        ArrayList<WowProfile> profiles = (ArrayList<WowProfile>) getArguments().getSerializable(PROFILES_ARG_NAME);
        if (profiles != null)  {
            this.profiles.addAll(profiles);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resub_wow, container, false);

        // Wires btn_continue and skipThisStep to the two click handlers through
        // ResubDialogFragment_ViewBinding, so the layout must contain both ids.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public int getTheme() {
        return R.style.FullDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Window window = getDialog().getWindow();

        if (window != null) {
            // Forces a full-screen window each time the fragment starts; the null check skips this
            // when the dialog has no window.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /**
         * We need some layout in order to show the profile as a Grid.
         * This GridLayoutManager is setup to return 3 columns for every row, separating every row in its own line.
         */

        final int COLUMNS_PER_ROW = 3;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), COLUMNS_PER_ROW);
        layoutManager.setItemPrefetchEnabled(true);


        // Finally we connect the new layoutManager to the recyclerView to be able to show that grid
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.wowRecyclerView);
        recyclerView.setAdapter(new ResubAdapter(profiles));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Every shown profile ends up in exactly one of the two id lists. For example, nine shown with
     * two tapped off gives seven selected ids and two unselected ids.
     */
    @OnClick(R.id.btn_continue)
    public void onContinueClicked() {
        // Send the selection and close
        EventBus.getDefault().post(new WowUpdateRequestEvent(getSelectedProfileIds(), getUnselectedProfileIds()));
        dismiss();
    }

    @OnClick(R.id.skipThisStep)
    public void onSkipThisStep() {
        // Skipping posts no event, so any deselections made in the grid go unreported.
        dismiss();
    }

    /**
     * Returns, in grid order, the ids of profiles still flagged. The result is empty if every
     * profile was deselected or none were passed in.
     */
    private ArrayList<String> getSelectedProfileIds() {
        ArrayList<String> selectedProfiles = new ArrayList<>();

        for (WowProfile profile : profiles) {
            if (profile.isSelectedLocal()) {
                selectedProfiles.add(profile.getId());
            }
        }

        return selectedProfiles;
    }

    /**
     * Builds the complement of getSelectedProfileIds over the same list, using the negated flag
     * test.
     */
    private ArrayList<String> getUnselectedProfileIds() {
        ArrayList<String> selectedProfiles = new ArrayList<>();

        for (WowProfile profile : profiles) {
            if (!profile.isSelectedLocal()) {
                selectedProfiles.add(profile.getId());
            }
        }

        return selectedProfiles;
    }
}
