// Stand-in for the Kakao SDK v1 (not served): the sign-in session. Opening it signs the stand-in
// user in at once, with no KakaoTalk or network, and tells every registered callback that it
// opened.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {

    private static final Session currentSession = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<>();

    public static Session getCurrentSession() {
        return currentSession;
    }

    public void addCallback(ISessionCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    /** The stand-in keeps no token, so there is nothing to close. */
    public void close() {
    }

    /**
     * authType and callerActivity are ignored. The callbacks run at once on the caller's thread,
     * and onSessionOpenFailed is never called.
     */
    public void open(AuthType authType, Activity callerActivity) {
        for (ISessionCallback callback : new ArrayList<>(callbacks))
            callback.onSessionOpened();
    }

    /** No sign-in screen is started, so no result is ever the session's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
