// Stand-in for the Kakao SDK v1 (not served): why a session failed to open (the stand-in's never
// fails).
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
}
