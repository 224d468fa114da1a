// Stand-in for the app's backend: contests (ContestActivity, ContestDetailActivity with its
// ContestFragment lists, ContestMainActivity), events (EventActivity's lists, EventDetailActivity)
// and the weekly prize list (WeekPrizeActivity).
// Tables: contest (contest, open, isOpen, type [0 point prizes], etp/eventType [0 photo, 1 video],
// title, subject, startDate, endDate, image [up to three, comma-separated], prize1..prize5);
// contestEntry (ci, contest, mb, image, video, eventType, nick [the pet's name], writer [the
// member's nick], goodCnt, commentCnt, date); contestGood (good, contest, ci, mb);
// event (ev_no, ev_type 0 enter at once / 1 name and phone / 2 also address / 3 an answer / 4 a
// count of app downloads, ev_title, ev_content, ev_answer, ev_question, st, ev_limit [places left,
// -1 no entry], ev_start_date, ev_end_date, ev_isOpen, prize, prize_type, date);
// eventEntry (ee, ev_no, mb, nick, image, name, phone, adr, request, answer, win, date {time});
// weekPrize (prize, the text of this week's prize).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ContestEventRoutes {
    private static final int MAX_GOODS = 3;

    static void register() {
        // ContestActivity: start, limit. The contests newest first.
        StubServer.route("/contests/getAppList", req -> {
            List<JSONObject> rows = new ArrayList<>(Store.rows("contest"));
            java.util.Collections.reverse(rows);
            return new JSONObject().put("list", Store.page(rows, req));
        });

        // ContestDetailActivity: cn. data: title, subject, isOpen, etp (0 photo, 1 video), prize1..5.
        StubServer.route("/contests/getInfo", req -> {
            JSONObject c = Store.find("contest", "contest", req.integer("cn"));
            if (c == null) return new JSONObject();
            return new JSONObject().put("data", new JSONObject(c.toString()).put("etp", c.optInt("eventType")));
        });

        // ContestDetailActivity (opened on one entry): cn, detail. data: the entry with its contest's
        // title, subject and isOpen.
        StubServer.route("/contests/getInfoDetail", req -> {
            JSONObject e = Store.find("contestEntry", "ci", req.integer("detail"));
            JSONObject c = Store.find("contest", "contest", req.integer("cn"));
            if (e == null || c == null) return new JSONObject();
            return new JSONObject().put("data", new JSONObject(withComments(e).toString()).put("ori", e.optInt("contest")).put("title", c.optString("title"))
                    .put("subject", c.optString("subject")).put("isOpen", c.optInt("isOpen")));
        });

        // ContestDetailActivity: contest. result 100 may enter, 101 entered already, 404 token, 405 closed.
        StubServer.route("/contests/joinCheck", req -> new JSONObject().put("result", joinCheck(req)));

        // ContestDetailActivity: contest, nick (the pet's name), image (a file), and for a video
        // contest video (its link) and eventType. Results as joinCheck, 103 no image.
        StubServer.route("/contests/join", req -> {
            int result = joinCheck(req);
            if (result != 100) return new JSONObject().put("result", result);
            if (!req.files.containsKey("image")) return new JSONObject().put("result", 103);
            JSONObject m = MemberRoutes.member(req);
            Store.add("contestEntry", "ci", new JSONObject().put("contest", req.integer("contest")).put("mb", m.getInt("mb_no"))
                    .put("image", StubServer.keep(req.files.get("image"))).put("video", req.str("video")).put("eventType", req.integer("eventType"))
                    .put("nick", req.str("nick")).put("writer", m.optString("nick")).put("goodCnt", 0).put("commentCnt", 0)
                    .put("date", System.currentTimeMillis()));
            return new JSONObject().put("result", 100);
        });

        // ContestFragment, list 0 (all entries) and ContestMainActivity (contest-server): cn, start,
        // limit. Entries newest first.
        StubServer.route("/contests/getJoinList", req -> new JSONObject().put("list", Store.page(entries(req, 0, null), req)));
        StubServer.route("/contests/getMainList", req -> new JSONObject().put("list", Store.page(entries(req, 0, null), req)));

        // ContestFragment, list 1: the ten entries with most recommendations.
        StubServer.route("/contests/getTopList", req -> {
            List<JSONObject> rows = entries(req, 0, null);
            rows.sort((a, b) -> b.optInt("goodCnt") - a.optInt("goodCnt"));
            return new JSONObject().put("list", new JSONArray(rows.subList(0, Math.min(10, rows.size()))));
        });

        // ContestFragment, lists 2 and 3 (members only): pos 2 the entries the member recommended,
        // pos 3 the member's own entries.
        StubServer.route("/contests/getEntryList", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 404));
            return new JSONObject().put("list", Store.page(entries(req, req.integer("pos"), m), req));
        });

        // ContestDetailActivity, ContestFragment, ContestMainActivity: cn (the entry). result 100
        // recommended, 101 no such entry, 102 own entry, 103 three already in this contest, 104
        // recommended already, 105 contest closed.
        StubServer.route("/contests/recommand", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 404));
            JSONObject e = Store.find("contestEntry", "ci", req.integer("cn"));
            JSONObject c = e == null ? null : Store.find("contest", "contest", e.getInt("contest"));
            if (e == null || c == null) return new JSONObject().put("result", 101);
            if (c.optInt("isOpen") == 0) return new JSONObject().put("result", 105);
            if (e.optInt("mb") == m.getInt("mb_no")) return new JSONObject().put("result", 102);
            int mine = 0;
            for (JSONObject g : Store.rows("contestGood")) {
                if (g.optInt("mb") != m.getInt("mb_no") || g.optInt("contest") != c.getInt("contest")) continue;
                if (g.optInt("ci") == e.getInt("ci")) return new JSONObject().put("result", 104);
                mine++;
            }
            if (mine >= MAX_GOODS) return new JSONObject().put("result", 103);
            Store.add("contestGood", "good", new JSONObject().put("contest", c.getInt("contest")).put("ci", e.getInt("ci")).put("mb", m.getInt("mb_no")));
            e.put("goodCnt", e.optInt("goodCnt") + 1);
            return new JSONObject().put("result", 100);
        });

        // ContestDetailActivity: cn (the contest). Withdraws all the member's recommendations there.
        StubServer.route("/contests/goodClear", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("resultMsg", "회원 인증에 실패했습니다.");
            for (JSONObject g : new ArrayList<>(Store.rows("contestGood"))) {
                if (g.optInt("mb") == m.getInt("mb_no") && g.optInt("contest") == req.integer("cn")) {
                    Store.rows("contestGood").remove(g);
                    JSONObject e = Store.find("contestEntry", "ci", g.getInt("ci"));
                    if (e != null) e.put("goodCnt", Math.max(0, e.optInt("goodCnt") - 1));
                }
            }
            return new JSONObject().put("resultMsg", "추천이 모두 취소되었습니다.");
        });

        // EventListFragment: start, limit. The events newest first.
        StubServer.route("/event/getEventList2", req -> {
            List<JSONObject> rows = new ArrayList<>(Store.rows("event"));
            java.util.Collections.reverse(rows);
            return new JSONObject().put("list", Store.page(rows, req));
        });

        // EventDetailActivity (GET): ev_no, ev_value. res [the event], count (entries so far) and
        // list, the entries' nick, answer, image and date {time}.
        StubServer.route("/event/getEventInfo", req -> {
            JSONObject ev = Store.find("event", "ev_no", req.integer("ev_no"));
            if (ev == null) return new JSONObject().put("res", new JSONArray());
            JSONArray list = new JSONArray();
            for (JSONObject e : Store.rows("eventEntry")) if (e.optInt("ev_no") == ev.getInt("ev_no")) list.put(e);
            return new JSONObject().put("res", new JSONArray().put(ev)).put("count", list.length()).put("list", list);
        });

        // EventDetailActivity: mb_no, token, ev_no, and the form's name, phone, adr, request,
        // answer. result 100 entered, 102 closed (no places left), 103 entered already, 404 token.
        // An answer that matches the event's ev_answer wins it (win 1); a prize in points
        // (prize_type 0) is credited then.
        StubServer.route("/eventInfo/participate", req -> {
            JSONObject m = MemberRoutes.member(req);
            JSONObject ev = Store.find("event", "ev_no", req.integer("ev_no"));
            if (m == null || !String.valueOf(m.getInt("mb_no")).equals(req.str("mb_no"))) return new JSONObject().put("result", 404);
            if (ev == null || ev.optInt("ev_isOpen") == 0 || ev.optInt("ev_limit") == 0) return new JSONObject().put("result", 102);
            for (JSONObject e : Store.rows("eventEntry")) {
                if (e.optInt("ev_no") == ev.getInt("ev_no") && e.optInt("mb") == m.getInt("mb_no")) return new JSONObject().put("result", 103);
            }
            if (ev.optInt("ev_limit") > 0) ev.put("ev_limit", ev.getInt("ev_limit") - 1);
            boolean win = !ev.optString("ev_answer").isEmpty() && ev.optString("ev_answer").equals(req.str("answer").trim());
            if (win && ev.optInt("prize_type") == 0) MemberRoutes.credit(m, ev.optInt("prize"), "이벤트 당첨: " + ev.optString("ev_title"));
            Store.add("eventEntry", "ee", new JSONObject().put("ev_no", ev.getInt("ev_no")).put("mb", m.getInt("mb_no")).put("nick", m.optString("nick"))
                    .put("image", m.optString("image")).put("name", req.str("name")).put("phone", req.str("phone")).put("adr", req.str("adr"))
                    .put("request", req.str("request")).put("answer", req.str("answer")).put("win", win ? 1 : 0)
                    .put("date", new JSONObject().put("time", System.currentTimeMillis())));
            return new JSONObject().put("result", 100);
        });

        // EventEntryFragment and EventWinFragment (type 1: only the events the member won): mb_no,
        // token, start, limit. result 100 with list [{ev_no, ev_title}], 404 the token does not hold.
        StubServer.Route entries = req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 404);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject e : Store.rows("eventEntry")) {
                JSONObject ev = Store.find("event", "ev_no", e.optInt("ev_no"));
                if (ev == null || e.optInt("mb") != m.getInt("mb_no") || (req.integer("type") == 1 && e.optInt("win") != 1)) continue;
                found.add(0, new JSONObject().put("ev_no", ev.getInt("ev_no")).put("ev_title", ev.optString("ev_title")));
            }
            return new JSONObject().put("result", 100).put("list", Store.page(found, req));
        };
        StubServer.route("/eventInfo/getEventEntryList2", entries);
        StubServer.route("/eventInfo/getEventEntryList2Auth", entries);

        // WeekPrizeActivity: start, limit. prize (this week's prize) and list, that page of the
        // members by most points (nick, point, level).
        StubServer.route("/members/weekPrize", req -> {
            List<JSONObject> members = new ArrayList<>(Store.rows("member"));
            members.sort((a, b) -> b.optInt("point") - a.optInt("point"));
            JSONArray list = new JSONArray(), page = Store.page(members, req);
            for (int i = 0; i < page.length(); i++) {
                JSONObject mb = page.getJSONObject(i);
                list.put(new JSONObject().put("nick", mb.optString("nick")).put("point", mb.optInt("point")).put("level", 0));
            }
            JSONArray prize = Store.newest("weekPrize", 1);
            return new JSONObject().put("prize", prize.length() > 0 ? prize.getJSONObject(0).optString("prize") : "").put("list", list);
        });
    }

    /** The member's result for entering the request's contest (joinCheck's codes). */
    private static int joinCheck(Request req) {
        JSONObject m = MemberRoutes.member(req);
        if (m == null) return 404;
        JSONObject c = Store.find("contest", "contest", req.integer("contest"));
        if (c == null || c.optInt("isOpen") == 0) return 405;
        for (JSONObject e : Store.rows("contestEntry")) {
            if (e.optInt("contest") == req.integer("contest") && e.optInt("mb") == m.optInt("mb_no")) return 101;
        }
        return 100;
    }

    /** The contest cn's entries newest first: all (pos 0), those m recommended (2) or m's own (3). */
    private static List<JSONObject> entries(Request req, int pos, JSONObject m) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : Store.rows("contestEntry")) {
            if (e.optInt("contest") != req.integer("cn")) continue;
            if (pos == 3 && e.optInt("mb") != m.optInt("mb_no")) continue;
            if (pos == 2 && !recommended(e.optInt("ci"), m.optInt("mb_no"))) continue;
            out.add(0, withComments(e));
        }
        return out;
    }

    /** The entry with commentCnt, its comments (CommentActivity's type 33 on board ci) counted. */
    private static JSONObject withComments(JSONObject e) {
        int n = 0;
        for (JSONObject c : Store.rows("comment")) if (c.optInt("cmType") == 33 && c.optInt("board") == e.optInt("ci")) n++;
        try {
            return e.put("commentCnt", n);
        } catch (org.json.JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static boolean recommended(int ci, int mb) {
        for (JSONObject g : Store.rows("contestGood")) if (g.optInt("ci") == ci && g.optInt("mb") == mb) return true;
        return false;
    }
}
