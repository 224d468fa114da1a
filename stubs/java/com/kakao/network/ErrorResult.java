// Stand-in for the Kakao SDK v1 (not served): a failed request's error. The stand-in's requests do
// not fail, so none is made. Letter names are the ones the callers use.
package com.kakao.network;

public class ErrorResult {

    private final int errorCode;
    private final String errorMessage;

    public ErrorResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** getErrorCode() */
    public int a() {
        return errorCode;
    }

    /** getErrorMessage() */
    public String b() {
        return errorMessage;
    }
}
