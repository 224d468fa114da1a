// Stand-in for the app's backend: what the home tabs, adoption and donation, chat, messages,
// friends, notices, Q&A, reports and the random photo game call. Tables:
//   society (no, title, location, call, image, image1..image5, num, maxPoint, nowPoint, totalPoint,
//     sentPoint, safeCnt, foundCnt, intro: [{type, text}]) — the adoption societies;
//   adoptAnimal (no, adopt, title, image, sex, neuter, age, race, kind "dog"/"cat", content) — the
//     animals a society looks after; donationStory (story, adopt, ...), donationSent (sent, adopt,
//     targetPoint, sentPoint, ...) — a society's boards; donation (adopt, mb_no, nick, image, point,
//     date, shown); cheer (cheer, adopt, mb_no, title = the message, nick, image, date);
//   attendance (BoardRoutes' rows: mb, date yyyy-MM, at_day; with adopt and point added here);
//   chat (chat, room, td, send, tg, type, text, image, nick, mbImage, regi, authType);
//   message (no, sendNo, rcvNo, sender, receiver, content, isRead, date);
//   friend (fr, sn asked rc, state 0 asked / 1 friends, msg, date; a friendship also has mb and
//   friend, the form BoardRoutes reads); block (AccountRoutes' rows: mb,
//   target, nick);
//   notice (no, title, content, image, date); qa (qa, mb_no, qa_title, qa_content, qa_answer, reg_date,
//   answer_date); report (report, mb_no the reporter, t, tp, fNick and nick the reported member's
//   id and nick, image, mImage, fTitle, title, typeTitle, content, open, date, answer, answerDate,
//   list); randomPhotoMsg (nick, content, ci the contest entry); randomPhotoPrize (prize, point,
//   odds: one in odds of a member's draws wins it); randomPhotoTicket (ticket, mb, nick, prize,
//   point, used, date);
//   taxi (ListingRoutes' pet taxis: taxi, title, image, area, startTime, endTime).
// The listing tabs read the table trade by its "home" keys (see LaunchRoutes), with personalDog and
// personalCat beside them. Comments on a society's boards are the rows /boast/commentRegi keeps whose
// board and cmType (30 story, 31 sent, 32 animal) match.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.Predicate;

public final class SocialRoutes {
    private static final Random random = new Random();

    static void register() {
        home();
        adopt();
        chat();
        messages();
        friends();
        notices();
        reports();
        game();
    }

    // ---- home tabs ----------------------------------------------------------------------------

    private static void home() {
        // MainHomeFragment: company, the company line at the bottom of the home tab (seed text "company").
        StubServer.route("/init/company", req -> new JSONObject().put("company", Store.text("company")));

        // MainQnsdidFragment: the home lists of the listing tab and requestList, the public requests
        // (BoardRoutes' posts of type 500: bst, title, image).
        StubServer.route("/noti/mainQnsdid", req -> LaunchRoutes.homeLists().put("requestList", where("boast", r -> r.optInt("tp") == 500, 0, 10)));

        // MainAdoptQnsdidFragment: adoptDog/adoptCat and personalDog/personalCat from the trades'
        // home keys, societyDog/societyCat the animals the societies look after.
        StubServer.route("/noti/adoptMainQnsdid", req -> new JSONObject()
                .put("adoptDog", home("adoptDog")).put("adoptCat", home("adoptCat"))
                .put("personalDog", home("personalDog")).put("personalCat", home("personalCat"))
                .put("societyDog", where("adoptAnimal", r -> r.optString("kind").equals("dog"), 0, 6))
                .put("societyCat", where("adoptAnimal", r -> r.optString("kind").equals("cat"), 0, 6)));

        // MainTaxiFragment: start, limit. list of the pet taxis, newest first.
        StubServer.route("/taxis/getPetTaxiList", req -> list(where("taxi", r -> true, req.integer("start"), limit(req))));
    }

    // ---- adoption and donation ----------------------------------------------------------------

    private static void adopt() {
        // MainDonationFragment, AdoptListActivity: start, limit. The societies with their totals.
        StubServer.route("/adopt/getSocietyList", req -> {
            JSONArray out = new JSONArray();
            List<JSONObject> rows = Store.rows("society");
            for (int i = req.integer("start"); i < rows.size() && out.length() < limit(req); i++) out.put(totals(rows.get(i)));
            return list(out);
        });

        // AdoptDetailActivity: adopt. data, the society with its images, totals and cheer count;
        // sentCheck 1 while it has a transfer report.
        StubServer.route("/adopt/getSocietyInfo", req -> {
            JSONObject s = Store.find("society", "no", req.integer("adopt"));
            if (s == null) return new JSONObject();
            return new JSONObject().put("data", totals(s)
                    .put("cheerCnt", count("cheer", r -> r.optInt("adopt") == s.optInt("no")))
                    .put("sentCheck", count("donationSent", r -> r.optInt("adopt") == s.optInt("no")) > 0 ? 1 : 0));
        });

        // AdoptDetailActivity: adopt. data, the society's totals.
        StubServer.route("/adopt/donationPoint", req -> {
            JSONObject s = Store.find("society", "no", req.integer("adopt"));
            return s == null ? new JSONObject() : new JSONObject().put("data", totals(s));
        });

        // AdoptDetailActivity: donation (points), adopt. The member's points go to the society.
        // resultCode 100 with donation, the points given; 101 not enough points; 404 no member.
        StubServer.route("/adopt/societyDonation", req -> {
            JSONObject m = MemberRoutes.member(req);
            JSONObject s = Store.find("society", "no", req.integer("adopt"));
            int point = req.integer("donation");
            if (m == null || s == null) return new JSONObject().put("resultCode", 404).put("resultMsg", "로그인 후 이용해 주세요.");
            if (point < 10 || point > m.optInt("point")) return new JSONObject().put("resultCode", 101).put("resultMsg", "포인트가 부족합니다.");
            m.put("point", m.optInt("point") - point);
            JSONObject d = donate(s, m, point);
            return new JSONObject().put("resultCode", 100).put("resultMsg", point + "포인트를 후원하였습니다. 감사합니다!")
                    .put("donation", d.getInt("donation"));
        });

        // AdoptDetailActivity: donation, the number the last donation answered. Shows it in the list.
        StubServer.route("/adopt/societyDonationShown", req -> {
            JSONObject d = Store.find("donation", "donation", req.integer("donation"));
            if (d != null) d.put("shown", 1);
            return new JSONObject().put("resultCode", d == null ? 101 : 100).put("resultMsg", d == null ? "후원 내역이 없습니다." : "후원 내역을 공개하였습니다.");
        });

        // DonationListFargment: adopt, start, limit. The society's donations, newest first.
        StubServer.route("/adopt/donationList", req -> list(where("donation", r -> r.optInt("adopt") == req.integer("adopt"), req.integer("start"), limit(req))));

        // DonationContentFragment: adopt. content, the society's introduction.
        StubServer.route("/adopt/donationIntroList", req -> {
            JSONObject s = Store.find("society", "no", req.integer("adopt"));
            return new JSONObject().put("content", s == null ? new JSONArray() : s.optJSONArray("intro") == null ? new JSONArray() : s.getJSONArray("intro"));
        });

        // DonationHistoryListFargment, AdoptSentListActivity, DonationAnimalFragment: adopt (start,
        // limit). The society's stories, transfer reports and animals.
        StubServer.route("/adopt/donationStoryList", req -> list(where("donationStory", r -> r.optInt("adopt") == req.integer("adopt"), req.integer("start"), limit(req))));
        StubServer.route("/adopt/donationSentList", req -> list(where("donationSent", r -> r.optInt("adopt") == req.integer("adopt"), req.integer("start"), limit(req))));
        StubServer.route("/adopt/donationAnimalList", req -> list(where("adoptAnimal", r -> r.optInt("adopt") == req.integer("adopt"), 0, 100)));

        // AdoptBoardActivity: bd (the story, transfer report or animal), start, limit. info, content
        // and cmList, the comments; each read counts as a view.
        StubServer.route("/adopt/donationStoryInfo", req -> board("donationStory", "story", 30, req));
        StubServer.route("/adopt/donationSentInfo", req -> board("donationSent", "sent", 31, req));
        StubServer.route("/adopt/donationAnimalInfo", req -> board("adoptAnimal", "no", 32, req));

        // AdoptCheerActivity: cheer (the society), start, limit. The cheering messages, newest first.
        StubServer.route("/adopt/cheerList", req -> list(where("cheer", r -> r.optInt("adopt") == req.integer("cheer"), req.integer("start"), limit(req))));

        // AdoptCheerActivity: cheer, msg. Adds a cheering message of the member.
        StubServer.route("/adopt/cheerSend", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 404).put("resultMsg", "로그인 후 이용해 주세요.");
            Store.add("cheer", "cheer", new JSONObject().put("adopt", req.integer("cheer")).put("mb_no", m.optInt("mb_no"))
                    .put("title", req.str("msg")).put("nick", m.optString("nick")).put("image", m.optString("image")).put("date", now()));
            return new JSONObject().put("result", 100).put("resultMsg", "응원 메세지를 남겼습니다.");
        });

        // CalendarFragment (tp), AdoptListActivity and AdoptDetailActivity (adopt): once a day per
        // member, kept in BoardRoutes' table form (attendance: mb, date yyyy-MM, at_day), which
        // /attendance/list reads; this registration takes the place of BoardRoutes' so that the
        // adoption screens' attendance reaches the society. With adopt, the day's 10 points go to
        // that society (107); without, to the member (100, point). 103 already today, 404 no member.
        StubServer.route("/attendance/check", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 404);
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            int day = Integer.parseInt(new SimpleDateFormat("d").format(new Date()));
            if (count("attendance", r -> r.optInt("mb") == m.optInt("mb_no") && r.optString("date").equals(month) && r.optInt("at_day") == day) > 0) {
                return new JSONObject().put("result", 103);
            }
            JSONObject s = Store.find("society", "no", req.integer("adopt"));
            Store.rows("attendance").add(new JSONObject().put("mb", m.optInt("mb_no")).put("date", month).put("at_day", day)
                    .put("adopt", s == null ? 0 : s.getInt("no")).put("point", 10));
            if (s != null) {
                donate(s, m, 10).put("shown", 1);
                return new JSONObject().put("result", 107).put("point", 10);
            }
            MemberRoutes.credit(m, 10, "출석 체크");
            return new JSONObject().put("result", 100).put("point", 10);
        });

        // CalendarDonationFragment: ps, start, limit. The attendance donations (nick, date, point),
        // the member's own (donationList) or everyone's (donationPublicList), and totalPoint.
        StubServer.route("/attendance/donationList", req -> attendanceDonations(req, MemberRoutes.member(req)));
        StubServer.route("/attendance/donationPublicList", req -> attendanceDonations(req, null));
    }

    /** The society row with donationCnt from the donation table (the stored totals are kept current). */
    private static JSONObject totals(JSONObject s) throws Exception {
        return new JSONObject(s.toString()).put("donationCnt", count("donation", r -> r.optInt("adopt") == s.optInt("no")));
    }

    private static JSONObject donate(JSONObject s, JSONObject m, int point) throws Exception {
        s.put("nowPoint", s.optInt("nowPoint") + point).put("totalPoint", s.optInt("totalPoint") + point);
        return Store.add("donation", "donation", new JSONObject().put("adopt", s.getInt("no")).put("mb_no", m.optInt("mb_no"))
                .put("nick", m.optString("nick")).put("image", m.optString("image")).put("point", point).put("date", now()).put("shown", 0));
    }

    private static JSONObject board(String table, String key, int cmType, Request req) throws Exception {
        JSONObject row = Store.find(table, key, req.integer("bd"));
        if (row == null) return new JSONObject().put("content", new JSONArray()).put("cmList", new JSONArray());
        row.put("cnt", row.optInt("cnt") + 1);
        JSONObject info = new JSONObject().put("wt", row.optInt("wt")).put("cnt", row.optInt("cnt")).put("title", row.optString("title"))
                .put("photo", row.optString("photo")).put("nick", row.optString("nick")).put("date", row.optJSONObject("date") == null ? now() : row.get("date"));
        JSONArray content = row.optJSONArray("content") != null ? row.getJSONArray("content")
                : new JSONArray().put(new JSONObject().put("type", 1).put("text", row.optString("image"))).put(new JSONObject().put("type", 0).put("text", row.optString("title")));
        List<JSONObject> comments = rowsWhere(TempRoutes.COMMENT, r -> r.optInt("board") == row.optInt(key) && r.optInt("cmType") == cmType);
        JSONArray page = new JSONArray();
        for (int i = req.integer("start"); i < comments.size() && page.length() < limit(req); i++) page.put(comments.get(i));
        return new JSONObject().put("info", info).put("content", content).put("cmList", page);
    }

    private static JSONObject attendanceDonations(Request req, JSONObject m) throws Exception {
        JSONArray out = new JSONArray();
        int total = 0;
        for (JSONObject r : Store.rows("attendance")) {
            if (r.optInt("adopt") == 0 || (m != null && r.optInt("mb") != m.optInt("mb_no"))) continue;
            JSONObject who = Store.find("member", "mb_no", r.optInt("mb"));
            total += r.optInt("point");
            out.put(new JSONObject().put("nick", who == null ? "" : who.optString("nick")).put("date", r.optString("date") + "-" + r.optInt("at_day"))
                    .put("point", r.optInt("point")));
        }
        JSONArray page = new JSONArray();
        for (int i = out.length() - 1 - req.integer("start"); i >= 0 && page.length() < limit(req); i--) page.put(out.get(i));
        return list(page).put("totalPoint", total);
    }

    // ---- chat ---------------------------------------------------------------------------------

    private static void chat() {
        // ChatActivity: td (the trade, -1 between friends), tg (the other member), start, end (a
        // count). list, the room's messages newest first; room, the room number.
        StubServer.route("/td/chatContent", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, "no member");
            int me = m.optInt("mb_no"), other = req.integer("tg"), td = req.integer("td");
            String room = room(td, me, other);
            JSONArray all = where("chat", r -> r.optString("room").equals(room), 0, Integer.MAX_VALUE);
            JSONArray page = new JSONArray();
            for (int i = req.integer("start"); i < all.length() && page.length() < Math.max(req.integer("end"), 1); i++) page.put(all.get(i));
            return new JSONObject().put("list", page).put("room", Math.abs(room.hashCode() % 100000));
        });

        // ChatActivity: no, tm (the other member), td, msg, tp (0 text, 12 photo with chatPhoto).
        // result 100 with tp, text, photo, time, day of the stored message.
        StubServer.route("/td/chatSend", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, "no member");
            byte[] photo = req.files.get("chatPhoto");
            int tp = req.integer("tp");
            String image = tp == 12 && photo != null ? StubServer.keep(photo) : "";
            Date now = new Date();
            Store.add("chat", "chat", new JSONObject().put("room", room(req.integer("td"), m.optInt("mb_no"), req.integer("tm")))
                    .put("td", req.integer("td")).put("send", m.optInt("mb_no")).put("tg", req.integer("tm")).put("type", tp)
                    .put("text", req.str("msg")).put("image", image).put("nick", m.optString("nick")).put("mbImage", m.optString("image"))
                    .put("count", 1).put("authType", 1).put("regi", new JSONObject().put("time", now.getTime())));
            return new JSONObject().put("result", 100).put("tp", tp).put("text", req.str("msg")).put("photo", image)
                    .put("time", new SimpleDateFormat("a hh:mm", Locale.KOREA).format(now)).put("day", new SimpleDateFormat("yyyy.MM.dd").format(now));
        });

        // ChatActivity (a trade message tapped): td. tp, the trade's type, and td.
        StubServer.route("/td/getType", req -> {
            JSONObject t = Store.find("trade", "trade", req.integer("td"));
            return new JSONObject().put("td", req.integer("td")).put("tp", t == null ? 0 : t.optInt("type"));
        });
    }

    /** One room per trade and pair of members, whoever writes first. */
    private static String room(int td, int a, int b) {
        return td + ":" + Math.min(a, b) + ":" + Math.max(a, b);
    }

    // ---- messages -----------------------------------------------------------------------------

    private static void messages() {
        // MessageDialog: nick (the receiver), content. result 100 sent, 101 no such nick, 404 no member.
        StubServer.route("/msg/send", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 404).put("resultMsg", "로그인 후 이용해 주세요.");
            JSONObject to = Store.find("member", "nick", req.str("nick"));
            if (to == null) return new JSONObject().put("result", 101).put("resultMsg", "존재하지 않는 닉네임입니다.");
            Store.add("message", "no", new JSONObject().put("sendNo", m.optInt("mb_no")).put("rcvNo", to.getInt("mb_no"))
                    .put("sender", m.optString("nick")).put("receiver", to.optString("nick")).put("content", req.str("content"))
                    .put("isRead", 0).put("date", now()));
            return new JSONObject().put("result", 100).put("resultMsg", "쪽지를 보냈습니다.");
        });

        // MessageListFragment: start, limit. The member's received (rcvList) or sent (sndList)
        // messages, newest first: no, isRead, sender, receiver, content, date.
        StubServer.route("/msg/rcvList", req -> messageList(req, "rcvNo"));
        StubServer.route("/msg/sndList", req -> messageList(req, "sendNo"));

        // MessageListFragment: m, a received message opened.
        StubServer.route("/msg/read", req -> {
            JSONObject m = MemberRoutes.member(req), msg = Store.find("message", "no", req.integer("m"));
            if (m != null && msg != null && msg.optInt("rcvNo") == m.optInt("mb_no")) msg.put("isRead", 1);
            return new JSONObject().put("result", 100);
        });
    }

    private static JSONObject messageList(Request req, String mine) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        if (m == null) return list(new JSONArray());
        return list(where("message", r -> r.optInt(mine) == m.optInt("mb_no"), req.integer("start"), limit(req)));
    }

    // ---- friends ------------------------------------------------------------------------------

    private static void friends() {
        // FriendListActivity: n (a nick). result 100 asked, 101 already asked, 102 asked by them,
        // 103 already friends, 104 no such member.
        StubServer.route("/members/friendRequest", req -> {
            JSONObject m = MemberRoutes.member(req), f = Store.find("member", "nick", req.str("n"));
            if (m == null) return new JSONObject().put("result", 404);
            if (f == null || f.getInt("mb_no") == m.optInt("mb_no")) return new JSONObject().put("result", 104);
            int me = m.optInt("mb_no"), other = f.getInt("mb_no");
            for (JSONObject r : Store.rows("friend")) {
                if (r.optInt("sn") == me && r.optInt("rc") == other || r.optInt("sn") == other && r.optInt("rc") == me) {
                    return new JSONObject().put("result", r.optInt("state") == 1 ? 103 : r.optInt("sn") == me ? 101 : 102);
                }
            }
            Store.add("friend", "fr", new JSONObject().put("sn", me).put("rc", other).put("state", 0).put("msg", "").put("date", now()));
            return new JSONObject().put("result", 100);
        });

        // FriendFragment: ps 0 friends, 1 requests received, 2 requests sent, 3 blocked (the rows
        // AccountRoutes' friendBlock keeps: mb, target, nick); start, limit. Rows with friend (block,
        // the blocked member, in list 3), msg, date and both sides' snM/snNick/snIntro/
        // snImage and rcM/rcNick/rcIntro/rcImage (in list 3 the rc side is the blocked member).
        StubServer.route("/members/friendList", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return list(new JSONArray());
            int me = m.optInt("mb_no"), ps = req.integer("ps");
            JSONArray out = new JSONArray();
            if (ps == 3) {
                for (JSONObject b : rowsWhere("block", r -> r.optInt("mb") == me)) {
                    out.put(side(side(new JSONObject().put("block", b.optInt("target")).put("date", b.has("date") ? b.get("date") : now()), "sn", me), "rc", b.optInt("target")));
                }
            } else {
                for (JSONObject r : rowsWhere("friend", r -> ps == 0 ? r.optInt("state") == 1 && (r.optInt("sn") == me || r.optInt("rc") == me)
                        : r.optInt("state") == 0 && r.optInt(ps == 1 ? "rc" : "sn") == me)) {
                    out.put(side(side(new JSONObject().put("friend", r.getInt("fr")).put("msg", r.optString("msg")).put("date", r.get("date")),
                            "sn", r.getInt("sn")), "rc", r.getInt("rc")));
                }
            }
            JSONArray page = new JSONArray();
            for (int i = out.length() - 1 - req.integer("start"); i >= 0 && page.length() < limit(req); i--) page.put(out.get(i));
            return list(page);
        });

        // FriendFragment: f (the row; the blocked member for type 4), type 0 accept, 1 delete a friend, 2 refuse, 3 take back a
        // request, 4 unblock. result 100 with f and t (the type) echoed, 405 no such row.
        StubServer.route("/members/friendListChange", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 404);
            int type = req.integer("type"), f = req.integer("f");
            List<JSONObject> rows = rowsWhere(type == 4 ? "block" : "friend", r -> type == 4 ? r.optInt("mb") == m.optInt("mb_no") && r.optInt("target") == f
                    : r.optInt("fr") == f && (r.optInt("sn") == m.optInt("mb_no") || r.optInt("rc") == m.optInt("mb_no")));
            if (rows.isEmpty()) return new JSONObject().put("result", 405);
            if (type == 0) rows.get(0).put("state", 1).put("mb", rows.get(0).getInt("sn")).put("friend", rows.get(0).getInt("rc"));
            else Store.rows(type == 4 ? "block" : "friend").remove(rows.get(0));
            return new JSONObject().put("result", 100).put("f", f).put("t", type);
        });
    }

    /** Puts the member mb_no's number, nick, intro and image under the prefix (sn or rc). */
    private static JSONObject side(JSONObject row, String prefix, int mbNo) throws Exception {
        JSONObject who = Store.find("member", "mb_no", mbNo);
        return row.put(prefix + "M", mbNo).put(prefix + "Nick", who == null ? "" : who.optString("nick"))
                .put(prefix + "Intro", who == null ? "" : who.optString("intro")).put(prefix + "Image", who == null ? "" : who.optString("image"));
    }

    // ---- notices, Q&A -------------------------------------------------------------------------

    private static void notices() {
        // NotiActivity: start, limit. res, the notices newest first: notice, title, content, image,
        // date.time (the table keeps date as yyyy.MM.dd, as the hub's notice list shows it).
        StubServer.route("/noti/getNotiList", req -> {
            JSONArray res = new JSONArray();
            JSONArray notices = where("notice", r -> true, req.integer("start"), limit(req));
            for (int i = 0; i < notices.length(); i++) {
                JSONObject n = notices.getJSONObject(i);
                Date d = new SimpleDateFormat("yyyy.MM.dd").parse(n.optString("date", "2025.01.01"));
                res.put(new JSONObject().put("notice", n.optInt("no")).put("title", n.optString("title")).put("content", n.optString("content"))
                        .put("image", n.optString("image")).put("date", new JSONObject().put("time", d.getTime())));
            }
            return new JSONObject().put("res", res);
        });

        // RoleActivity: data, the terms of use (seed text "role").
        StubServer.route("/noti/getRole", req -> new JSONObject().put("data", Store.text("role")));

        // QAActivity: result 100 with res, the member's questions newest first (qa_title,
        // qa_content, qa_answer, reg_date, answer_date; answer and its date "null" until answered).
        StubServer.route("/qa/getMyQAList", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 404);
            return new JSONObject().put("result", 100).put("res", where("qa", r -> r.optInt("mb_no") == m.optInt("mb_no"), 0, 100));
        });

        // QARegiActivity: title, content. result 100 stored, 101 empty, 404 no member.
        StubServer.route("/qa/regiQA", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 404);
            if (req.str("title").isEmpty() || req.str("content").isEmpty()) return new JSONObject().put("result", 101);
            Store.add("qa", "qa", new JSONObject().put("mb_no", m.optInt("mb_no")).put("qa_title", req.str("title"))
                    .put("qa_content", req.str("content")).put("qa_answer", JSONObject.NULL)
                    .put("reg_date", new SimpleDateFormat("yyyy.MM.dd").format(new Date())).put("answer_date", JSONObject.NULL));
            return new JSONObject().put("result", 100);
        });
    }

    // ---- reports ------------------------------------------------------------------------------

    private static void reports() {
        // ReportDialog (from a listing): td (the trade), tp (its type), rp (the reason), content,
        // open, list + numbered files (the photos). result 100. The reported member is the
        // listing's writer: nick its nick, fNick its member id, as the report screens read them.
        StubServer.route("/td/report", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 404);
            JSONObject t = Store.find("trade", "trade", req.integer("td"));
            JSONObject owner = t == null ? null : Store.find("member", "mb_no", t.optInt("mb", t.optInt("writer")));
            JSONArray content = new JSONArray().put(new JSONObject().put("type", 0).put("text", req.str("content")));
            for (int i = 1; req.files.containsKey(String.valueOf(i)); i++) {
                content.put(new JSONObject().put("type", 1).put("text", StubServer.keep(req.files.get(String.valueOf(i)))));
            }
            Store.add("report", "report", new JSONObject().put("mb_no", m.optInt("mb_no")).put("t", req.integer("td")).put("tp", req.integer("tp"))
                    .put("fNick", owner == null ? "" : owner.optString("mb_id")).put("nick", owner == null ? "" : owner.optString("nick")).put("image", t == null ? "" : t.optString("image"))
                    .put("mImage", owner == null ? "" : owner.optString("image")).put("fTitle", t == null ? "" : t.optString("title"))
                    .put("title", req.str("content").split("\n")[0]).put("typeTitle", "신고 사유 " + req.integer("rp")).put("content", req.str("content"))
                    .put("open", req.integer("open")).put("date", now()).put("answer", "").put("list", content));
            return new JSONObject().put("result", 100);
        });

        // ReportAllListFragment: pos 0 all, 1 the member's own; search (title or the reported nick); start, limit.
        StubServer.route("/reports/list", SocialRoutes::reportList);
        StubServer.route("/reports/listAuth", SocialRoutes::reportList);

        // ReportDetailActivity: report. result 100 with info and content; a closed report of
        // someone else's gets 101 with resultMsg.
        StubServer.Route info = req -> {
            JSONObject r = Store.find("report", "report", req.integer("report")), m = MemberRoutes.member(req);
            if (r == null || r.optInt("open") != 1 && (m == null || m.optInt("mb_no") != r.optInt("mb_no"))) {
                return new JSONObject().put("result", 101).put("resultMsg", "비공개 신고입니다.");
            }
            JSONObject out = new JSONObject(r.toString());
            out.remove("list");
            return new JSONObject().put("result", 100).put("info", out).put("content", r.optJSONArray("list") == null ? new JSONArray() : r.getJSONArray("list"));
        };
        StubServer.route("/reports/getInfo", info);
        StubServer.route("/reports/getInfoAuth", info);
    }

    private static JSONObject reportList(Request req) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        String search = req.str("search");
        return list(where("report", r -> (req.integer("pos") != 1 || m != null && r.optInt("mb_no") == m.optInt("mb_no"))
                && (search.isEmpty() || r.optString("title").contains(search) || r.optString("nick").contains(search)), req.integer("start"), limit(req)));
    }

    // ---- random photo game --------------------------------------------------------------------

    private static void game() {
        // RandomPhotoActivity: data, the last message left on a drawn photo (nick, content) with
        // that photo (image, video, tp 1 for a video); list, the prize winners (nick, prize, date).
        StubServer.route("/game/randomPhotoInit", req -> {
            JSONArray last = Store.newest("randomPhotoMsg", 1);
            JSONObject data = new JSONObject();
            if (last.length() > 0) {
                JSONObject msg = last.getJSONObject(0);
                JSONObject e = Store.find("contestEntry", "ci", msg.optInt("ci"));
                data.put("nick", msg.optString("nick")).put("content", msg.optString("content"));
                if (e != null) data.put("image", e.optString("image")).put("video", e.optString("video")).put("tp", e.optString("video").isEmpty() ? 0 : 1);
            }
            JSONArray winners = new JSONArray();
            for (JSONObject t : rowsWhere("randomPhotoTicket", t -> t.optInt("used") == 1)) {
                winners.put(new JSONObject().put("nick", t.optString("nick")).put("prize", t.optString("prize")).put("date", t.optString("date")));
            }
            return new JSONObject().put("data", data).put("list", winners);
        });

        // RandomPhotoActivity: list, ten members' contest entries drawn at random (the screen fills
        // ten slots; ori, the entry, comes back as tg). A member's draw that a prize's odds divide
        // wins it: get 2 with the prize and the ticket stored for /game/randomPhotoPrize; else get 0.
        StubServer.route("/game/randomPhoto", req -> {
            List<JSONObject> photos = Store.rows("contestEntry");
            JSONArray list = new JSONArray();
            for (int i = 0; i < 10 && !photos.isEmpty(); i++) {
                JSONObject e = photos.get(random.nextInt(photos.size()));
                list.put(new JSONObject(e.toString()).put("ori", e.getInt("ci")));
            }
            JSONObject out = list(list).put("get", 0), m = MemberRoutes.member(req);
            if (m == null || list.length() == 0) return out;
            m.put("draws", m.optInt("draws") + 1);
            for (JSONObject p : Store.rows("randomPhotoPrize")) {
                if (m.getInt("draws") % Math.max(1, p.optInt("odds")) != 0) continue;
                JSONObject t = Store.add("randomPhotoTicket", "ticket", new JSONObject().put("mb", m.getInt("mb_no")).put("nick", m.optString("nick"))
                        .put("prize", p.optString("prize")).put("point", p.optInt("point")).put("used", 0));
                return out.put("get", 2).put("prize", p.optString("prize")).put("ticket", t.getInt("ticket"));
            }
            return out;
        });

        // RandomPhotoActivity: ticket of a winning draw. result 100 with resultMsg once for the
        // member's unused ticket (a prize in points is credited); 101 for any other.
        StubServer.route("/game/randomPhotoPrize", req -> {
            JSONObject m = MemberRoutes.member(req), t = Store.find("randomPhotoTicket", "ticket", req.integer("ticket"));
            if (m == null || t == null || t.optInt("mb") != m.getInt("mb_no") || t.optInt("used") != 0) {
                return new JSONObject().put("result", 101).put("resultMsg", "당첨 내역이 없습니다.");
            }
            t.put("used", 1).put("date", new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
            MemberRoutes.credit(m, t.optInt("point"), "사진 뽑기 당첨: " + t.optString("prize"));
            return new JSONObject().put("result", 100).put("resultMsg", t.optString("prize") + " 당첨! 상품이 지급되었습니다.");
        });

        // RandomPhotoActivity: msg, tg (the contest entry the draw stopped on). result 100.
        StubServer.route("/game/randomPhotoMsgSend", req -> {
            JSONObject m = MemberRoutes.member(req);
            Store.add("randomPhotoMsg", "msg", new JSONObject().put("nick", m == null ? "" : m.optString("nick"))
                    .put("content", req.str("msg")).put("ci", req.integer("tg")));
            return new JSONObject().put("result", 100).put("resultMsg", "사진에 한마디를 남겼습니다.");
        });
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static JSONObject list(JSONArray list) throws Exception {
        return new JSONObject().put("list", list);
    }

    private static int limit(Request req) {
        return req.integer("limit") > 0 ? req.integer("limit") : 10;
    }

    private static JSONObject now() throws Exception {
        return new JSONObject().put("time", System.currentTimeMillis());
    }

    /** Trades whose home keys name the list, newest first. */
    private static JSONArray home(String key) {
        return where("trade", r -> Arrays.asList(r.optString("home").split(",")).contains(key), 0, 10);
    }

    /** The rows that pass, newest first, from start, at most max of them. */
    private static JSONArray where(String table, Predicate<JSONObject> test, int start, int max) {
        JSONArray out = new JSONArray();
        List<JSONObject> rows = Store.rows(table);
        int skipped = 0;
        for (int i = rows.size() - 1; i >= 0 && out.length() < max; i--) {
            if (!test.test(rows.get(i))) continue;
            if (skipped++ >= start) out.put(rows.get(i));
        }
        return out;
    }

    private static List<JSONObject> rowsWhere(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : Store.rows(table)) if (test.test(r)) out.add(r);
        return out;
    }

    private static int count(String table, Predicate<JSONObject> test) {
        return rowsWhere(table, test).size();
    }
}
