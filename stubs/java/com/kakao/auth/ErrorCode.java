// Stand-in for the Kakao SDK v1 (not served): the error codes the callers compare against.
package com.kakao.auth;

public enum ErrorCode {
    CLIENT_ERROR_CODE(-777);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    /** The code's constant, or null for another code. */
    public static ErrorCode valueOf(int code) {
        for (ErrorCode errorCode : values())
            if (errorCode.code == code)
                return errorCode;
        return null;
    }
}
