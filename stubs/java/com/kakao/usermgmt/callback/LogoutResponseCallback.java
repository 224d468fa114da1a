// Stand-in for the Kakao SDK v1 (not served): the answer to UserManagement.requestLogout. Letter
// names are the ones the callers override.
package com.kakao.usermgmt.callback;

public abstract class LogoutResponseCallback {

    /** onCompleteLogout() */
    public abstract void k();
}
