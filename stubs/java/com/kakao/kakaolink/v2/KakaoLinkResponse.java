// Stand-in for the Kakao SDK v1 (not served): the answer to a sent KakaoLink message.
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
