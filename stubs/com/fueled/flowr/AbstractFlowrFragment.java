// Stand-in for com.fueled.flowr.AbstractFlowrFragment of the Flowr library, written here because no
// registry serves that library.
package com.fueled.flowr;

import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;

public abstract class AbstractFlowrFragment extends Fragment {

    /**
     * The orientation Flowr gives the activity when this fragment is displayed.
     */
    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }
}
