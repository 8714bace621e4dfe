// Stand-in for com.fueled.flowr.AbstractFlowrActivity of the Flowr library, written here because no
// registry serves that library.
package com.fueled.flowr;

import android.support.v7.app.AppCompatActivity;

public abstract class AbstractFlowrActivity<T extends Flowr> extends AppCompatActivity {

    private T flowr;

    public T getFlowr() {
        return flowr;
    }

    public void setFlowr(T flowr) {
        this.flowr = flowr;
    }

    /**
     * Flowr calls this with the orientation of each fragment it displays.
     */
    public void setScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }
}
