// Stand-in for the Kakao SDK v1 (not served): a failed request's error. The stand-in's requests do
// not fail, so none is made.
package com.kakao.network;

public class ErrorResult {

    private final int errorCode;
    private final String errorMessage;

    public ErrorResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
