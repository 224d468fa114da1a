// Stand-in for the Kakao SDK v1 (not served): where a KakaoLink message's content or button leads.
// The stand-in KakaoLinkService sends nothing, so the parts are not kept. Letter names are the ones
// the callers use.
package com.kakao.message.template;

public class LinkObject {

    /** newBuilder() */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {

        /** setWebUrl(String) */
        public Builder i(String webUrl) {
            return this;
        }

        /** setMobileWebUrl(String) */
        public Builder h(String mobileWebUrl) {
            return this;
        }

        /** setAndroidExecutionParams(String) */
        public Builder f(String androidExecutionParams) {
            return this;
        }

        /** setIosExecutionParams(String) */
        public Builder g(String iosExecutionParams) {
            return this;
        }

        /** build() */
        public LinkObject e() {
            return new LinkObject();
        }
    }
}
