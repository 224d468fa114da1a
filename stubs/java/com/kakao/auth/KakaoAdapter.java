// Stand-in for the Kakao SDK v1 (not served): the base of the app's SDK configuration
// (mc.kakao.KakaoSDKAdapter).
package com.kakao.auth;

public abstract class KakaoAdapter {
}
