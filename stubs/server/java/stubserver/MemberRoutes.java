// Stand-in for the app's backend: member endpoints (sign-up, log-in, token check, credit).
// Members live in the table "member": mb_no, mb_id, pw, email, nick, mtp, token, point, image
// (and draws, the photo game's draws so far, SocialRoutes).
// Every credit of a member's points is also a row of "save" (mb, save, point, title, date.time),
// the points history SaveActivity lists.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public final class MemberRoutes {
    static void register() {
        // SignUpActivity: a, b, c, n are Base64 of id, password, email, nick; g sign-up mode,
        // h invite code, mtp 0 personal / 1 shop. result 100 joined, 101 failed, 102 id taken,
        // 103 email taken, 105 nick taken.
        StubServer.route("/members/newMember", req -> {
            String id = base64(req.str("a")), pw = base64(req.str("b"));
            String email = base64(req.str("c")), nick = base64(req.str("n"));
            int result = id.isEmpty() || pw.isEmpty() ? 101
                    : Store.find("member", "mb_id", id) != null ? 102
                    : !email.isEmpty() && Store.find("member", "email", email) != null ? 103
                    : Store.find("member", "nick", nick) != null ? 105 : 100;
            if (result == 100) {
                Store.add("member", "mb_no", new JSONObject().put("mb_id", id).put("pw", pw).put("email", email)
                        .put("nick", nick).put("mtp", req.integer("mtp")).put("token", "").put("point", 0).put("image", ""));
            }
            return new JSONObject().put("result", result);
        });

        // LoginActivity, LoginDialog: user_id, user_pw. Success: result 100 with token, id (the
        // member number), nick, credit. A wrong password (101) or an unknown id (405) comes back
        // as an error status with a JSON body, which the callers read in onFailure.
        StubServer.route("/members/newServerLogin", req -> {
            JSONObject m = Store.find("member", "mb_id", req.str("user_id"));
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 405));
            if (!m.getString("pw").equals(req.str("user_pw"))) return new StubServer.Reply(401, new JSONObject().put("result", 101));
            m.put("token", UUID.randomUUID().toString());
            return new JSONObject().put("result", 100).put("token", m.getString("token")).put("id", String.valueOf(m.getInt("mb_no")))
                    .put("nick", m.getString("nick")).put("credit", m.getInt("point"));
        });

        // IntroActivity (auto-login): mb_id, mb_token, t (app mode). result 0 means the token no
        // longer holds; otherwise the member's mb_id, token, mb_no, nick, res[0].mb_credit and the
        // home lists (as noti/getHomeList, plus animalBanner).
        StubServer.route("/members/tokenLogin", req -> {
            JSONObject m = Store.find("member", "mb_id", req.str("mb_id"));
            if (m == null || m.getString("token").isEmpty() || !m.getString("token").equals(req.str("mb_token"))) {
                return new JSONObject().put("result", 0);
            }
            return LaunchRoutes.homeLists().put("result", 100).put("mb_id", m.getString("mb_id")).put("token", m.getString("token"))
                    .put("mb_no", String.valueOf(m.getInt("mb_no"))).put("nick", m.getString("nick"))
                    .put("res", new JSONArray().put(new JSONObject().put("mb_credit", m.getInt("point"))));
        });

        // Hub (MainMenuAdoptActivity, MainMenuActivity2), boards, trade and store screens:
        // mb_no, mb_token, vs (installed versionCode). info.point and info.image of the member,
        // counts of new boasts, contests and messages, and vs, the update notice when a newer
        // version is out. A token that does not hold gets an error status.
        StubServer.route("/members/getCredit", req -> {
            JSONObject m = member(req);
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 0));
            // In this stub, bNew, cNew and mNew are always 0. They are not counted from any rows,
            // so boasts, contests or messages added here never show up in these counts.
            return LaunchRoutes.updateNotice(req, new JSONObject()
                    .put("info", new JSONObject().put("point", m.getInt("point")).put("image", m.getString("image")))
                    .put("bNew", 0).put("cNew", 0).put("mNew", 0));
        });

        // AdoptDetailActivity: mb_no, mb_token, vs. point of the member.
        StubServer.route("/members/getOnlyCredit", req -> {
            JSONObject m = member(req);
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 0));
            return new JSONObject().put("point", m.getInt("point"));
        });

        // Hub, for guests: vs (installed versionCode). Only the update notice, when one is due.
        StubServer.route("/members/getNoUserNotice", req -> LaunchRoutes.updateNotice(req, new JSONObject()));
    }

    /**
     * The member the request's token belongs to (mb_token, or the token HttpHandler adds to every
     * request), or null for a guest or a token that no longer holds.
     */
    public static JSONObject member(Request req) {
        String token = req.str("mb_token").isEmpty() ? req.str("token") : req.str("mb_token");
        return token.isEmpty() ? null : Store.find("member", "token", token);
    }

    /** Adds points to the member and records the credit, titled, in the points history. */
    static void credit(JSONObject m, int point, String title) throws Exception {
        if (point <= 0) return;
        m.put("point", m.optInt("point") + point);
        Store.add("save", "save", new JSONObject().put("mb", m.getInt("mb_no")).put("point", point).put("title", title)
                .put("date", new JSONObject().put("time", System.currentTimeMillis())));
    }

    private static String base64(String s) {
        try {
            return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
