// Stand-in for the Kakao SDK v1 (not served): the SDK's entry point. The stand-in signs in without
// an app key or a network, so the adapter configures nothing.
package com.kakao.auth;

public class KakaoSDK {

    public static void init(KakaoAdapter adapter) {
    }
}
