package mc.kakao;

import com.kakao.auth.KakaoAdapter;

/**
 * The app's Kakao SDK configuration, given to KakaoSDK.init when the application starts.
 */
public class KakaoSDKAdapter extends KakaoAdapter {
}
