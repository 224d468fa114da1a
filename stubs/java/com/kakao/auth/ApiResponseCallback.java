// Stand-in for the Kakao SDK v1 (not served): the answer to a user management request. Letter names
// are the ones the callers override.
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public abstract class ApiResponseCallback<T> {

    /** onFailure(ErrorResult) */
    public abstract void e(ErrorResult errorResult);

    /** onNotSignedUp() */
    public abstract void i();

    /** onSessionClosed(ErrorResult) */
    public abstract void j(ErrorResult errorResult);

    public abstract void onSuccess(T result);
}
