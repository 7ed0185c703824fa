/*
 * A contract for an extension that inflates its own view from a layout resource and is attached to
 * an activity's view group along with an ExtraState; attachTo returns a boolean.
 */
package com.mivorio.dev84512.app161099;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractExtension {
    public abstract View createView(LayoutInflater inflater);

    protected abstract boolean canHandle(View v);

    protected abstract int getLayoutResource();

    protected abstract boolean isCollapsible();

    public abstract boolean attachTo(Activity activity, ViewGroup viewGroup, ExtraState extraState);
}
