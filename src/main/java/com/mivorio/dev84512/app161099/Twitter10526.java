/*
 * Twitter screen for one account: the account comes from a string resource, and onCreate hands a
 * refresh callback to the base start.
 */
package com.mivorio.dev84512.app161099;

import android.os.Bundle;

public final class Twitter10526 extends TwitterListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        start(new Twitter10526RefreshCallback(this));
    }

    @Override
    int accountResource() {
        return R.string.twitter10526_account;
    }
}
