// Stand-in for the Kakao SDK v1 (not served): the answer to a request. Letter names are the ones
// the callers override.
package com.kakao.network.callback;

import com.kakao.network.ErrorResult;

public abstract class ResponseCallback<T> {

    /** onFailure(ErrorResult) */
    public abstract void e(ErrorResult errorResult);

    /** onSuccess(T) */
    public abstract void g(T result);
}
