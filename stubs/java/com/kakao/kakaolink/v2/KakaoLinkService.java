// Stand-in for the Kakao SDK v1 (not served): KakaoLink sharing. There is no KakaoTalk to hand the
// message to, so sending answers success at once.
package com.kakao.kakaolink.v2;

import android.content.Context;

import com.kakao.message.template.FeedTemplate;
import com.kakao.network.callback.ResponseCallback;

public class KakaoLinkService {

    private static final KakaoLinkService instance = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return instance;
    }

    /**
     * context and templateParams are ignored, and onFailure is never called.
     */
    public void sendDefault(Context context, FeedTemplate templateParams, ResponseCallback<KakaoLinkResponse> callback) {
        callback.onSuccess(new KakaoLinkResponse());
    }
}
