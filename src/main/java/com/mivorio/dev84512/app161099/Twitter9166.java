/*
 * Timeline screen for the account named in its own string resource. Creating it starts the first
 * load through its refresh callback.
 */
package com.mivorio.dev84512.app161099;

import android.os.Bundle;

public final class Twitter9166 extends TwitterListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        start(new Twitter9166RefreshCallback(this));
    }

    @Override
    int accountResource() {
        return R.string.twitter9166_account;
    }
}
