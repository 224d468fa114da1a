// Stand-in for the Kakao SDK v1 (not served): where a KakaoLink message's content or button leads.
// The stand-in KakaoLinkService sends nothing, so the parts are not kept.
package com.kakao.message.template;

public class LinkObject {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setWebUrl(String webUrl) {
            return this;
        }

        public Builder setMobileWebUrl(String mobileWebUrl) {
            return this;
        }

        public Builder setAndroidExecutionParams(String androidExecutionParams) {
            return this;
        }

        public Builder setIosExecutionParams(String iosExecutionParams) {
            return this;
        }

        public LinkObject build() {
            return new LinkObject();
        }
    }
}
