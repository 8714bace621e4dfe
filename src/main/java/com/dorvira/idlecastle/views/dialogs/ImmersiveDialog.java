/*
 * Shows a dialog fragment that takes on its host activity's system UI visibility flags, then
 * clears the window's not-focusable flag.
 */
package com.dorvira.idlecastle.views.dialogs;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.view.WindowManager;

public class ImmersiveDialog extends AppCompatDialogFragment {

    public void showImmersive(AppCompatActivity activity) {
        // A null activity makes this method do nothing.
        if (activity != null) {

            show(activity.getSupportFragmentManager(), null);
            // This runs the show() transaction right away, so getDialog() returns the created
            // dialog on the next line.
            getFragmentManager().executePendingTransactions();

            // Copy the activity's system UI visibility flags to this dialog
            View v = getDialog().getWindow().getDecorView();
            if (v != null)
                v.setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
            // Make the dialog window focusable
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
