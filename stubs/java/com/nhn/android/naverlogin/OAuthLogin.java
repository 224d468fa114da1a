// Stand-in for the Naver login SDK (not served): no Naver account signs in here, so there is no
// token and no error to read. Letter names are the ones the callers use.
package com.nhn.android.naverlogin;

import android.content.Context;

public class OAuthLogin {

    /** getAccessToken(Context) */
    public String a(Context context) {
        return null;
    }

    /** getLastErrorDesc(Context) */
    public String b(Context context) {
        return null;
    }
}
