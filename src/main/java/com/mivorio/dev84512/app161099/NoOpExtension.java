/*
 * An AbstractExtension that does nothing: it creates no view, handles no view, reports no layout
 * resource and never attaches.
 */
package com.mivorio.dev84512.app161099;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpExtension extends AbstractExtension {

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean canHandle(View v) {
        return false;
    }

    @Override
    protected final int getLayoutResource() {
        // Zero is not a valid Android resource id and stands for no layout here.
        return 0;
    }

    @Override
    protected final boolean isCollapsible() {
        return false;
    }

    @Override
    public final boolean attachTo(Activity activity, ViewGroup viewGroup, ExtraState extraState) {
        return false;
    }
}
