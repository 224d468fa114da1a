// Stand-in for the Kakao SDK v1 (not served): the answer to a user management request.
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public abstract class ApiResponseCallback<T> {

    public abstract void onFailure(ErrorResult errorResult);

    public abstract void onNotSignedUp();

    public abstract void onSessionClosed(ErrorResult errorResult);

    public abstract void onSuccess(T result);
}
