// Stand-in for the app's backend: what the account and shared screens call: Kakao and Gmail
// sign-up check, id and password lookup, my info (introduction, photo, e-mail, password, leaving),
// charge requests, push settings, log-out, points history, profiles and the block list, push
// token, the hub's exit ad, terms pages, news and comments. Tables: member (MemberRoutes), block
// (mb, target, nick), newsRemoved (mb, news), pointRequest (mb, point); read: save (the credits
// MemberRoutes.credit records), exitAd (adver, image, url, tp, work, tg), text (the seed's terms)
// and comment (cmType, board, parent, cmMbNo, nick, content, image, date, ...).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AccountRoutes {
    static void register() {
        // LoginActivity's sign-up mode dialog: no, the Kakao user id or the Gmail account.
        // result 100 not joined yet (the sign-up screen opens), 101 already joined.
        StubServer.route("/members/kakao", req ->
                result(Store.find("member", "sns", req.str("no")) == null ? 100 : 101));

        // LoginActivity, LoginDialog: email (find id); id and email (find password). 100 when a
        // member matches (the mail is "sent"), 101 when none does.
        StubServer.route("/members/findId", req -> result(Store.find("member", "email", req.str("email")) == null ? 101 : 100));
        StubServer.route("/members/findPwd", req -> {
            JSONObject m = Store.find("member", "mb_id", req.str("id"));
            return result(m != null && m.getString("email").equals(req.str("email")) ? 100 : 101);
        });

        // MyInfoActivity: info.image, mail, intro, phone of the member.
        StubServer.route("/members/rqMyInfos", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, "token");
            return new JSONObject().put("info", new JSONObject().put("image", m.getString("image"))
                    .put("mail", m.getString("email")).put("intro", m.optString("intro")).put("phone", m.optString("phone")));
        });
        // MyInfoActivity: intro. 100 saved, 404 token.
        StubServer.route("/members/rqIntroduce", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return result(404);
            m.put("intro", req.str("intro"));
            return result(100);
        });
        // MyInfoActivity: image (the cropped photo). 100 saved, 404 token.
        StubServer.route("/members/rqPhotoChange", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return result(404);
            if (!req.files.containsKey("image")) return result(101);
            m.put("image", StubServer.keep(req.files.get("image")));
            return result(100);
        });

        // MyInfoActivity: p the password, e the new e-mail (100 changed, 101 wrong password); id the
        // member number, old and new passwords (100 changed, 101 wrong); o the password, to leave
        // (100: the member and its token are gone, 101 wrong). 404 token.
        StubServer.route("/members/rqEmailChange", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return result(404);
            if (!m.getString("pw").equals(req.str("p"))) return result(101);
            m.put("email", req.str("e"));
            return result(100);
        });
        StubServer.route("/members/changePwd", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null || !m.optString("mb_no").equals(req.str("id"))) return result(404);
            if (!m.getString("pw").equals(req.str("old"))) return result(101);
            m.put("pw", req.str("new"));
            return result(100);
        });
        StubServer.route("/members/signOutOut", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return result(404);
            if (!m.getString("pw").equals(req.str("o"))) return result(101);
            Store.rows("member").remove(m);
            return result(100);
        });

        // ChargeDialog (listing and ad sign-up): no, point. The charge request is kept for the
        // office to confirm the deposit; resultMsg says so.
        StubServer.route("/init/reqPoint", req -> {
            Store.add("pointRequest", "req", new JSONObject().put("mb", req.str("no")).put("point", req.integer("point")));
            return result(100).put("resultMsg", req.integer("point") + " 포인트 충전 요청이 접수되었습니다.");
        });

        // SettingActivity: result 100 and data.push, chatPush, boardPush, msgPush (1 on, 0 off;
        // on until changed). 404 token.
        StubServer.route("/members/pushCheck", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return result(404);
            JSONObject data = new JSONObject();
            for (String k : PUSH) data.put(k, m.optInt(k, 1));
            return result(100).put("data", data);
        });
        // SettingActivity: type (0 all, 1 chat, 2 board, 4 message), push (1 on, 0 off). Answers
        // the type and push now stored.
        StubServer.route("/members/pushChange", req -> {
            JSONObject m = MemberRoutes.member(req);
            int type = req.integer("type");
            if (m == null || type < 0 || type > 4 || type == 3) return result(404);
            m.put(PUSH[type == 4 ? 3 : type], req.integer("push"));
            return result(100).put("type", type).put("push", req.integer("push"));
        });
        // Hub, first settings dialog: push, chat, board, msg. 100 saved, 404 token.
        StubServer.route("/members/pushInit", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return result(404);
            m.put("push", req.integer("push")).put("chatPush", req.integer("chat")).put("boardPush", req.integer("board"))
                    .put("msgPush", req.integer("msg"));
            return result(100);
        });
        // Settings and hub log-out: the member's token stops holding. result 100.
        StubServer.route("/logoutZzang", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m != null) m.put("token", "");
            return result(100);
        });
        // WebViewActivity (settings, sign-up): the terms pages (seed texts of the same names).
        StubServer.route("/service.jsp", req -> Store.text("service.jsp"));
        StubServer.route("/privacy.jsp", req -> Store.text("privacy.jsp"));

        // FirebaseInstanceIDService, RegistrationServcie: gcm, the push token of the device.
        StubServer.route("/members/gcmUpdate", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m != null) m.put("gcm", req.str("gcm"));
            return result(m == null ? 404 : 100);
        });

        // SaveActivity: no, start, limit. total points and the member's list, newest first, from
        // the table "save" (mb, save, point, title, date.time) where point credits are recorded.
        StubServer.route("/members/getSaveList", req -> {
            List<JSONObject> mine = new ArrayList<>();
            int total = 0;
            for (JSONObject r : Store.rows("save")) {
                if (r.optString("mb").equals(req.str("no"))) {
                    mine.add(0, r);
                    total += r.optInt("point");
                }
            }
            return new JSONObject().put("total", total).put("list", Store.page(mine, req));
        });

        // ProfileDialog: s, a nickname. 100 another member's info (nick, image, intro, lvIcon,
        // atp) with block 1 when the caller blocks them; 101 the caller's own; 400 no such member.
        StubServer.route("/members/friendSearch", req -> {
            JSONObject me = MemberRoutes.member(req), m = Store.find("member", "nick", req.str("s"));
            if (m == null) return result(400);
            JSONObject info = new JSONObject().put("nick", m.getString("nick")).put("image", m.getString("image"))
                    .put("intro", m.optString("intro")).put("lvIcon", 0).put("atp", m.optString("phone").isEmpty() ? 0 : 1);
            if (me != null && me.getInt("mb_no") == m.getInt("mb_no")) return result(101).put("info", info);
            return result(100).put("info", info).put("block", me != null && block(me, m) != null ? 1 : 0).put("visit", 0);
        });
        // ProfileDialog: s, a nickname. Blocks (100) or, when already blocked, unblocks (102);
        // 101 the caller's own nickname.
        StubServer.route("/members/friendBlock", req -> {
            JSONObject me = MemberRoutes.member(req), m = Store.find("member", "nick", req.str("s"));
            if (me == null) return new StubServer.Reply(401, "token");
            if (m == null) return result(400);
            if (me.getInt("mb_no") == m.getInt("mb_no")) return result(101);
            JSONObject b = block(me, m);
            if (b != null) {
                Store.rows("block").remove(b);
                return result(102);
            }
            Store.rows("block").add(new JSONObject().put("mb", me.getInt("mb_no")).put("target", m.getInt("mb_no")).put("nick", m.getString("nick")));
            return result(100);
        });
        // BlackListActivity: no. list of the members the caller blocks (nick).
        StubServer.route("/members/getBlackList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject b : Store.rows("block")) if (b.optString("mb").equals(req.str("no"))) list.put(b);
            return new JSONObject().put("list", list);
        });

        // Hub: the exit ad shown on back, data: the newest row of "exitAd" (image, url, adver, tp,
        // work, tg). With none booked there is no data and back asks twice instead.
        StubServer.route("/adver/getExitInfo", req -> {
            JSONArray ad = Store.newest("exitAd", 1);
            return ad.length() == 0 ? result(100) : result(100).put("data", ad.get(0));
        });
        StubServer.route("/adver/exitClick", req -> result(100));

        // NewsActivity (NewsFragment): start, limit. The member's news: replies others wrote to
        // the member's comments (news, type 8 for a boast comment (cmType 33), else 4, detailType
        // the cmType, target the board, title the reply, sender its nick, rd 1 unread, date).
        StubServer.route("/noti/getMyNewsList", req -> {
            JSONObject me = MemberRoutes.member(req);
            List<JSONObject> news = new ArrayList<>();
            for (JSONObject c : me == null ? new ArrayList<JSONObject>() : Store.rows("comment")) {
                JSONObject parent = Store.find("comment", "no", c.optInt("parent"));
                if (c.optInt("parent") == 0 || parent == null || parent.optInt("cmMbNo") != me.getInt("mb_no")
                        || c.optInt("cmMbNo") == me.getInt("mb_no") || removed(me, c.getInt("no"))) continue;
                news.add(0, new JSONObject().put("news", c.getInt("no")).put("type", c.optInt("cmType") == 33 ? 8 : 4)
                        .put("detailType", c.optInt("cmType")).put("target", c.optInt("board")).put("title", c.optString("content"))
                        .put("sender", c.optString("nick")).put("rd", 1).put("date", c.get("date")));
            }
            return new JSONObject().put("list", Store.page(news, req));
        });
        // NewsFragment's delete icon: news. 100 removed from the member's news.
        StubServer.route("/noti/removeNews", req -> {
            JSONObject me = MemberRoutes.member(req);
            if (me == null) return result(404);
            Store.rows("newsRemoved").add(new JSONObject().put("mb", me.getInt("mb_no")).put("news", req.integer("news")));
            return result(100);
        });

        // CommentActivity (and the boast detail screens): tg the board, tp the comment type,
        // start, limit. cmList, oldest first, each reply after the comment it answers.
        StubServer.route("/cm/getCmList", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : Store.rows("comment")) {
                if (c.optInt("board") != req.integer("tg") || c.optInt("cmType") != req.integer("tp") || c.optInt("parent") != 0) continue;
                list.add(c);
                for (JSONObject r : Store.rows("comment")) if (r.optInt("parent") == c.getInt("no")) list.add(r);
            }
            return new JSONObject().put("cmList", Store.page(list, req));
        });
    }

    private static final String[] PUSH = {"push", "chatPush", "boardPush", "msgPush"};

    private static JSONObject result(int code) throws Exception {
        return new JSONObject().put("result", code);
    }

    private static JSONObject block(JSONObject me, JSONObject target) {
        for (JSONObject b : Store.rows("block")) {
            if (b.optInt("mb") == me.optInt("mb_no") && b.optInt("target") == target.optInt("mb_no")) return b;
        }
        return null;
    }

    private static boolean removed(JSONObject me, int news) {
        for (JSONObject r : Store.rows("newsRemoved")) if (r.optInt("mb") == me.optInt("mb_no") && r.optInt("news") == news) return true;
        return false;
    }
}
