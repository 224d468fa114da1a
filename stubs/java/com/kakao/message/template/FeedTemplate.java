// Stand-in for the Kakao SDK v1 (not served): a KakaoLink feed message. The stand-in
// KakaoLinkService sends nothing, so the parts are not kept. Letter names are the ones the callers
// use.
package com.kakao.message.template;

public class FeedTemplate {

    /** newBuilder(ContentObject) */
    public static Builder c(ContentObject content) {
        return new Builder();
    }

    public static class Builder {

        /** addButton(ButtonObject) */
        public Builder a(ButtonObject button) {
            return this;
        }

        /** build() */
        public FeedTemplate b() {
            return new FeedTemplate();
        }
    }
}
