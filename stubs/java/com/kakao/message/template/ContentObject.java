// Stand-in for the Kakao SDK v1 (not served): a KakaoLink message's content. The stand-in
// KakaoLinkService sends nothing, so the parts are not kept. Letter names are the ones the callers
// use.
package com.kakao.message.template;

public class ContentObject {

    /** newBuilder(String title, String imageUrl, LinkObject link) */
    public static Builder a(String title, String imageUrl, LinkObject link) {
        return new Builder();
    }

    public static class Builder {

        /** setDescrption(String) */
        public Builder h(String description) {
            return this;
        }

        /** build() */
        public ContentObject g() {
            return new ContentObject();
        }
    }
}
