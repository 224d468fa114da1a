// Stand-in for the Naver login SDK (not served): told how a Naver sign-in ended.
package com.nhn.android.naverlogin;

public abstract class OAuthLoginHandler {

    public abstract void run(boolean success);
}
