/*
 * Built once from the service's JSON into final fields; absent keys become "" or 0.
 */
package kr.mibemex.offerwall_sdk.ad;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The QnA info of one inquiry category (/sdk/media_user/ads_qna_info "info"): how the reward is
 * earned, an info text, default inquiry content, the inquiry mode (0 none, 1 form open, 2 button)
 * and its FAQs.
 */
public class FaqItem {
    public static class FaqEntry {
        public final String question;
        public final String answer;

        FaqEntry(String question, String answer) {
            this.question = question;
            this.answer = answer;
        }
    }

    public final String saveWay;
    public final String info;
    public final String content;
    public final int qnaMode;
    public final List<FaqEntry> faqs = new ArrayList<>();

    public FaqItem(JSONObject json) {
        saveWay = json.optString("save_way");
        info = json.optString("info");
        content = json.optString("content");
        qnaMode = json.optInt("qna_mode");
        JSONArray list = json.optJSONArray("faq_list");
        // A missing or non-array faq_list leaves faqs empty, so hasFaqs returns false.
        for (int i = 0; list != null && i < list.length(); i++) {
            // Every entry must be a JSON object; any other entry gives null here and the next line
            // throws.
            JSONObject faq = list.optJSONObject(i);
            faqs.add(new FaqEntry(faq.optString("question"), faq.optString("answer")));
        }
    }

    public boolean hasFaqs() {
        return !faqs.isEmpty();
    }
}
