/*
 * Lets a list set an empty view directly, without going through its own setEmptyView override.
 */
package com.mivorio.dev84512.app161099;

import android.view.View;

public interface EmptyViewApplier {
	public void applyEmptyView(View emptyView);
}
