// Stand-in for LoadSir: one load state's page (loading, empty, error...) given by its layout.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    protected abstract int onCreateView();

    /** True when a tap on this state's page is handled here, so no reload starts. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
