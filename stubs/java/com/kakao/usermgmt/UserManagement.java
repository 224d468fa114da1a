// Stand-in for the Kakao SDK v1 (not served): user management for the stand-in user the session
// signs in. Every request succeeds at once, without a network.
package com.kakao.usermgmt;

import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

public class UserManagement {

    /** The Kakao user id of the stand-in user. */
    static final long USER_ID = 1000000001L;

    private static final UserManagement instance = new UserManagement();

    public static UserManagement getInstance() {
        return instance;
    }

    public void requestMe(MeResponseCallback callback) {
        callback.onSuccess(new UserProfile(USER_ID));
    }

    public void requestUnlink(UnLinkResponseCallback callback) {
        callback.onSuccess(USER_ID);
    }

    public void requestLogout(LogoutResponseCallback callback) {
        callback.onCompleteLogout();
    }
}
