package com.elririo.HalloweenPumpkin.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.elririo.HalloweenPumpkin.R;
import com.elririo.HalloweenPumpkin.activities.MainActivity;

/**
 * 
 * DialogFragment to choose the background
 * 
 * Dismiss the dialog when a background is choosed in this to the
 * corresponding Activity
 */
public class ChooseBackgroundDialogFragment extends DialogFragment
{
    private MainActivity activity;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // The cast runs when the fragment is attached, so a host Activity without the listener
            // fails here and not on the first tap.
            mCallback = (OnDialogDismissListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString()
                    + " must implement OnDialogDismissListener");
        }
    }

    // Container Activity must implement this interface
    public interface OnDialogDismissListener
    {
        public void onDialogDismissListener(int position);
    }

    /**
     * Set in onAttach. It stays null until the fragment is attached.
     */
    OnDialogDismissListener mCallback;

    public void setActivity(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Background").setItems(R.array.background_srcs_array,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // which is the index of the tapped entry in background_srcs_array. Tapping
                        // an item also dismisses the AlertDialog.
                        mCallback.onDialogDismissListener(which);
                    }
                });
        // Create the AlertDialog object and return it

        return builder.create();
    }

}
