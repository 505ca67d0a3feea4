/*
 * Shows a radio-button list of strings in an AlertDialog, with the entry equal to a given value
 * pre-checked. The strings and the selected value travel in fragment arguments, so they survive
 * recreation. The click listener is a plain field that must be set through setClickListener before
 * the dialog is built. It is not kept in the arguments, so after recreation it is null unless it
 * is set again.
 */
package com.zentafen.matchlocal.flows.registration;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.matchlatam.ourtimeapp.R;

public class SingleChoiceDialogFragment extends DialogFragment {

  public static final String TAG = "f";

  /**
   * selectedItem may be null or missing from items; indexOfItem then yields -1 and no entry is
   * pre-checked.
   */
  public static SingleChoiceDialogFragment newInstance(String selectedItem, String[] items) {
    final SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
    final Bundle args = new Bundle();

    args.putString("list.selectedItem", selectedItem);
    args.putStringArray("list.items", items);

    fragment.setArguments(args);

    return fragment;
  }


  private DialogInterface.OnClickListener listener;

  public void setClickListener(DialogInterface.OnClickListener listener) {
    this.listener = listener;
  }


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    final Bundle args = getArguments();
    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BlueRadioTheme);

    String selectedItem = args.getString("list.selectedItem");
    String[] items = args.getStringArray("list.items");

    builder.setSingleChoiceItems(items, indexOfItem(selectedItem, items), listener);

    return builder.create();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs after the dialog exists and replaces the window's default width with full width,
    // keeping the height to its content.
    final Window window = getDialog().getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  /**
   * Linear search calling equals on each array entry, so a null item matches nothing. For example,
   * "B" in {"A","B"} gives 1 and "C" gives -1.
   */
  private int indexOfItem(String item, String[] items) {

    if (items != null) {
      for (int i = 0; i < items.length; i++) {
        if (items[i].equals(item)) {
          return i;
        }
      }
    }

    return -1;
  }
}
