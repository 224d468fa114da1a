/*
 * Stores and reads strings in SharedPreferences. setValue packs four fields into one JSON object
 * and saves its text under a single key. getPreferences returns "" for a missing key.
 * getMemberType picks the first meaningful value among four fixed keys.
 */
package com.zalnomex.freecharge.util;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedPrefUtil {
    public static void setValue(SharedPreferences pref, String key, String eId, String joinDate, String lastActionDate, String adId) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("eId", eId);
            jsObj.put("joinDate", joinDate);
            jsObj.put("lastActionDate", lastActionDate);
            jsObj.put("adId", adId);
            // Concatenating with "" stores the object's JSON text; any exception is swallowed, so
            // on failure nothing is written and the earlier value stays.
            savePreferences(pref, key, "" + jsObj);
        } catch (Exception e) {
        }
    }

    public static void savePreferences(SharedPreferences pref, String preference, String value) {
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(preference, value);
        // commit writes synchronously and returns a success flag, which is ignored here.
        ed.commit();
    }

    public static String getPreferences(SharedPreferences pref, String preference) {
        return pref.getString(preference, "");
    }

    public static String getMemberType(SharedPreferences sharedPerson) {
        String personInfo = "";

        String cpeApp = SharedPrefUtil.getPreferences(sharedPerson, "ohc.cpeApp");
        String cpc = SharedPrefUtil.getPreferences(sharedPerson, "ohc.cpc");
        String cpeWeb = SharedPrefUtil.getPreferences(sharedPerson, "ohc.cpeWeb");
        String cpa1 = SharedPrefUtil.getPreferences(sharedPerson, "ohc.cpa1");

        // Checks keys in fixed priority cpeApp, cpc, cpeWeb, cpa1, treating null, "" and "none" as
        // absent; for example cpeApp "none", cpc "" and cpeWeb "W" yield "W", and all four absent
        // yield "".
        if (cpeApp == null || "".equals(cpeApp) || "none".equals(cpeApp)) {
            if (cpc == null || "".equals(cpc) || "none".equals(cpc)) {
                if (cpeWeb == null || "".equals(cpeWeb) || "none".equals(cpeWeb)) {
                    if (cpa1 == null || "".equals(cpa1) || "none".equals(cpa1)) {
                        personInfo = "";
                    } else {
                        personInfo = cpa1;
                    }
                } else {
                    personInfo = cpeWeb;
                }
            } else {
                personInfo = cpc;
            }
        } else {
            personInfo = cpeApp;
        }

        return personInfo;
    }
}
