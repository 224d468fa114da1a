// Stand-in for the Kakao SDK v1 (not served): a KakaoLink message's content. The stand-in
// KakaoLinkService sends nothing, so the parts are not kept.
package com.kakao.message.template;

public class ContentObject {

    public static Builder newBuilder(String title, String imageUrl, LinkObject link) {
        return new Builder();
    }

    public static class Builder {

        /** The library's own spelling. */
        public Builder setDescrption(String description) {
            return this;
        }

        public ContentObject build() {
            return new ContentObject();
        }
    }
}
