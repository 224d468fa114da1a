// Stand-in for the Kakao SDK v1 (not served): the answer to UserManagement.requestUnlink (the
// unlinked user's id).
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;

public abstract class UnLinkResponseCallback extends ApiResponseCallback<Long> {
}
