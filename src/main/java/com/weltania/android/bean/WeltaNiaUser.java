/*
 * Immutable holder for the uid of a logged-in user.
 */
package com.weltania.android.bean;

public class WeltaNiaUser {
    private final String mUid;

    public WeltaNiaUser(String uid) { mUid = uid; }
    public String getUid() { return mUid; }
}
