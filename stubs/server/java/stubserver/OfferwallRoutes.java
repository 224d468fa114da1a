// Stand-in for the IVE offerwall's ad service (https://offerwall.example:40398, called by the bundled
// kr.mibemex.offerwall_sdk): the ads it keeps, and the joins, completions, points and inquiries
// recorded from the requests. Every answer has code "0", or an error code with title and message.
// Tables: ad (ads_idx, name, package, type [1 install], url, image_url, icon_url, description,
// guide ["\n"-separated steps], reward, reward_eligible, cps "N"/"Y", ban_idx [its CPS banner]);
// adBanner (ban_idx, title, image_url, point_name, sort); adJoin (join, appcode, uid, ads_idx,
// dvc, done); adPoint (appcode, uid, point); adInquiry (inquiry, appcode, uid, ads_idx, email,
// content); adQna (ads_idx, save_way, info, content, qna_mode, faq_list [{question, answer}]).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class OfferwallRoutes {
    static final String POINT_NAME = "포인트";

    static void register() {
        // AdLoader: appcode, offset, limit (100), target_sdk_version, age, sex, country, cps (N the
        // app ads of the first tab, Y the shopping ads of the second). The ads with the join texts.
        StubServer.route("/sdk/ad/list", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject ad : Store.rows("ad")) if (ad.optString("cps", "N").equals(req.str("cps").isEmpty() ? "N" : req.str("cps"))) found.add(ad);
            return ads(found, req.integer("offset"), req.integer("limit"));
        });

        // SecondTabFragment: appcode. The CPS banners.
        StubServer.route("/sdk/ad/cps_banner_list", req -> ok().put("list_data", new JSONArray(Store.rows("adBanner"))));

        // CpsBannerAdsLoader: appcode, ban_idx. The ads under one banner, as the ad list.
        StubServer.route("/sdk/ad/cps_banner_ads_list", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject ad : Store.rows("ad")) if (ad.optString("ban_idx").equals(req.str("ban_idx"))) found.add(ad);
            return ads(found, 0, 100);
        });

        // AdJoiner: appcode, uid, ads_idx, dvc, carrier, network. url, the ad's landing link, and
        // rewarded (false until the ad is complete; a repeatable ad joins again). -104 the user
        // completed this ad already, -101 no such ad.
        StubServer.route("/sdk/ad/join", req -> {
            JSONObject ad = Store.find("ad", "ads_idx", req.str("ads_idx"));
            if (ad == null) return error("-101", "참여할 수 없는 광고입니다.");
            JSONObject join = join(req);
            if (join != null && join.optBoolean("done") && !ad.optBoolean("reward_eligible")) return error("-104", "이미 참여한 광고입니다.");
            if (join == null) {
                Store.add("adJoin", "join", new JSONObject().put("appcode", req.str("appcode")).put("uid", req.str("uid"))
                        .put("ads_idx", req.str("ads_idx")).put("dvc", req.str("dvc")).put("done", false));
            } else {
                join.put("done", false);
            }
            String url = ad.optString("url");
            if (url.isEmpty()) url = "market://details?id=" + ad.optString("package");
            return ok().put("url", url).put("rewarded", false);
        });

        // AdJoinService (the joined app was installed or run): appcode, uid, dvc, ads_idx, package.
        // status S, the reward was credited, to the user's balance and, as the offerwall's
        // postback does, to the member whose number the app gave as uid; F, the user never joined
        // this ad.
        StubServer.route("/sdk/ad/complete", req -> {
            JSONObject join = join(req);
            JSONObject ad = Store.find("ad", "ads_idx", req.str("ads_idx"));
            if (join == null || ad == null || join.optBoolean("done")) return ok().put("status", "F");
            join.put("done", true);
            JSONObject p = point(req);
            p.put("point", p.optLong("point") + ad.optInt("reward"));
            JSONObject m = Store.find("member", "mb_no", req.str("uid"));
            if (m != null) MemberRoutes.credit(m, ad.optInt("reward"), ad.optString("name") + " 참여 적립");
            return ok().put("status", "S");
        });

        // IveOfferwall.getPoint: appcode, uid, dvc. point, the user's balance (as text).
        StubServer.route("/sdk/media_user/get_point", req -> ok().put("point", String.valueOf(point(req).optLong("point"))));

        // IveOfferwall.usePoint: appcode, uid, dvc, point. point, the balance left; -201 too few.
        StubServer.route("/sdk/media_user/use_point", req -> {
            JSONObject p = point(req);
            long use = Long.parseLong(req.str("point").isEmpty() ? "0" : req.str("point"));
            if (use <= 0 || use > p.optLong("point")) return error("-201", "포인트가 부족합니다.");
            p.put("point", p.optLong("point") - use);
            return ok().put("point", String.valueOf(p.optLong("point")));
        });

        // InquiryFragment: appcode, ads_idx. info: how the ad rewards (save_way, info, content),
        // qna_mode (1 inquiries taken) and the ad's faq_list.
        StubServer.route("/sdk/media_user/ads_qna_info", req -> {
            JSONObject qna = Store.find("adQna", "ads_idx", req.str("ads_idx"));
            JSONObject ad = Store.find("ad", "ads_idx", req.str("ads_idx"));
            JSONObject info = qna != null ? new JSONObject(qna.toString()) : new JSONObject()
                    .put("save_way", ad != null ? ad.optString("description") : "").put("info", ad != null ? ad.optString("guide") : "")
                    .put("content", "").put("qna_mode", 1).put("faq_list", new JSONArray());
            return ok().put("info", info);
        });

        // InquiryFragment: appcode, uid, dvc, ads_idx, email, content, sdk_ver. -301 no content.
        StubServer.route("/sdk/media_user/ads_inquiry", req -> {
            if (req.str("content").trim().isEmpty()) return error("-301", "문의 내용을 입력해 주세요.");
            Store.add("adInquiry", "inquiry", new JSONObject().put("appcode", req.str("appcode")).put("uid", req.str("uid"))
                    .put("ads_idx", req.str("ads_idx")).put("email", req.str("email")).put("content", req.str("content")));
            return ok();
        });
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("code", "0");
    }

    private static JSONObject error(String code, String message) throws Exception {
        return new JSONObject().put("code", code).put("title", "알림").put("message", message);
    }

    private static JSONObject ads(List<JSONObject> found, int offset, int limit) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = Math.max(0, offset); i < found.size() && list.length() < (limit > 0 ? limit : 100); i++) list.put(found.get(i));
        return ok().put("point_name", POINT_NAME).put("join_text_default", "광고에 참여하고 포인트를 받으세요.")
                .put("join_texts", new JSONObject().put("1", "앱을 설치하고 실행하면 포인트가 적립됩니다."))
                .put("list_data", list);
    }

    private static JSONObject join(Request req) {
        for (JSONObject j : Store.rows("adJoin")) {
            if (j.optString("appcode").equals(req.str("appcode")) && j.optString("uid").equals(req.str("uid"))
                    && j.optString("ads_idx").equals(req.str("ads_idx"))) return j;
        }
        return null;
    }

    /** The user's point row, made at 0 on first use. */
    private static JSONObject point(Request req) throws Exception {
        for (JSONObject p : Store.rows("adPoint")) {
            if (p.optString("appcode").equals(req.str("appcode")) && p.optString("uid").equals(req.str("uid"))) return p;
        }
        JSONObject p = new JSONObject().put("appcode", req.str("appcode")).put("uid", req.str("uid")).put("point", 0);
        Store.rows("adPoint").add(p);
        return p;
    }
}
