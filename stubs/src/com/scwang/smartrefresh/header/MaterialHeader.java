// Stand-in for MaterialHeader (com.scwang.smartrefresh.header): the round spinner shown while a
// refresh runs.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

public class MaterialHeader extends ProgressBar {
    public MaterialHeader(Context context) {
        super(context);
    }

    /** The wave is drawing only; the spinner is the same either way. */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }
}
