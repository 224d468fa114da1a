// Stand-in for the Kakao SDK v1 (not served): a KakaoLink feed message. The stand-in
// KakaoLinkService sends nothing, so the parts are not kept.
package com.kakao.message.template;

public class FeedTemplate {

    public static Builder newBuilder(ContentObject content) {
        return new Builder();
    }

    public static class Builder {

        public Builder addButton(ButtonObject button) {
            return this;
        }

        public FeedTemplate build() {
            return new FeedTemplate();
        }
    }
}
