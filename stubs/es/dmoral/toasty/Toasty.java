// Stand-in for es.dmoral.toasty.Toasty of the Toasty library, written here because no registry
// serves that library. It gives plain Toasts, without the library's icons and colours.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {

    private Toasty() {
    }

    /**
     * The caller shows the returned Toast.
     */
    public static Toast info(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
