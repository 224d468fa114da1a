// Stand-in for the Kakao SDK v1 (not served): a KakaoLink message's button. The stand-in
// KakaoLinkService sends nothing, so the parts are not kept.
package com.kakao.message.template;

public class ButtonObject {

    public ButtonObject(String title, LinkObject link) {
    }
}
