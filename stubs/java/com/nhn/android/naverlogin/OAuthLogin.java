// Stand-in for the Naver login SDK (not served): no Naver account signs in here, so there is no
// token and no error to read.
package com.nhn.android.naverlogin;

import android.content.Context;

public class OAuthLogin {

    public String getAccessToken(Context context) {
        return null;
    }

    public String getLastErrorDesc(Context context) {
        return null;
    }
}
