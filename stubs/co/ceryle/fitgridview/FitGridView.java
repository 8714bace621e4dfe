// Stand-in for co.ceryle.fitgridview.FitGridView of the FitGridView library, written here because
// no registry serves that library. The code fills it through GridView's own setAdapter, so it is a
// plain GridView inflated from a layout.
package co.ceryle.fitgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FitGridView extends GridView {

    public FitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
