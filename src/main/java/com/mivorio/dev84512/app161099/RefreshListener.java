/*
 * Single callback that is run when a refresh is requested.
 */
package com.mivorio.dev84512.app161099;

public interface RefreshListener {
    void onRefresh();
}
