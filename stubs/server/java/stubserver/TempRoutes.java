// Stand-in for the app's backend: temporary care (임시보호/위탁). Send posts (요청해요, an animal
// that needs a home for a while) live in the table "tempSend", receive posts (요청받아요, a home
// that takes animals in) in "tempReceive", each row in one canonical form; each endpoint answers
// in the form its screen parses. A request joins a post of one kind to a post of the other
// ("tempRequest": fromKind/from → toKind/to, status 0 asked, 1 in progress, 3 done, 4 cancelled);
// comments live in "comment" (cmType 20 send, 21 receive; /boast/commentRegi keeps every
// screen's comments there, under its cmType and board).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TempRoutes {
    static final String SEND = "tempSend", RECEIVE = "tempReceive", REQUEST = "tempRequest", COMMENT = "comment";

    static void register() {
        // TempSendFragment: start, limit, addr, gugun (a region, "" for all), dog, cat, other (1 =
        // that kind only; none ticked = all). list: newest first.
        StubServer.route("/temp/getSendList", req -> new JSONObject().put("list", list(req, SEND)));
        StubServer.route("/temp/getSendListAuth", req -> new JSONObject().put("list", list(req, SEND)));
        // TempReceiveFragment: the same filters over receive posts.
        StubServer.route("/temp/getReceiveList", req -> new JSONObject().put("list", list(req, RECEIVE)));
        StubServer.route("/temp/getReceiveListAuth", req -> new JSONObject().put("list", list(req, RECEIVE)));

        // TempSendInfoWriteActivity: mb, tp (0 consignment, 1 temporary), amtp (0 cat, 1 dog,
        // 3 other), title, dates, area, price, supF/S/O/V, tgTime, amount, phone, evCondi, condi,
        // name, age, weight, sex, neuter, feature, vac, vacHistory, open, rpImage, list (the
        // intro: no, type 0 text / 1 image, text, sort) with each image under its sort.
        StubServer.route("/temp/regiTemps", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 101);
            JSONObject row = new JSONObject().put("tm", m.getInt("mb_no")).put("status", 0).put("wr", 0);
            sendFields(req, row);
            row.put("date", now());
            Store.add(SEND, "temp", row);
            return new JSONObject().put("result", 100);
        });
        // TempReceiveInfoWriteActivity: mb, tp, amtp (0 cat, 1 dog, 2 all), area, price, dates,
        // division, supF/S/O, condi, evCondi, limit, report, fixfood, open, title, rpImage, amList
        // (name, image, sort) with animalImage_<sort>, list as above.
        StubServer.route("/temp/regiReceiveTemps", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 101);
            JSONObject row = new JSONObject().put("tm", m.getInt("mb_no")).put("status", 0).put("nowCount", 0).put("wr", 0);
            receiveFields(req, row);
            row.put("date", now());
            Store.add(RECEIVE, "temp", row);
            return new JSONObject().put("result", 100);
        });

        // TempInfoSendActivity: temp. content (the intro) and info (the post, its animal, tm the
        // writer).
        StubServer.route("/temp/getSendInfo", req -> {
            JSONObject p = Store.find(SEND, "temp", req.integer("temp"));
            if (p == null) return new JSONObject().put("result", 101);
            return new JSONObject().put("content", p.optJSONArray("content")).put("info", sendInfo(p));
        });
        // TempInfoReceiveActivity: temp. content, animal (nick, image) and info.
        StubServer.route("/temp/getReceiveInfo", req -> {
            JSONObject p = Store.find(RECEIVE, "temp", req.integer("temp"));
            if (p == null) return new JSONObject().put("result", 101);
            return new JSONObject().put("content", p.optJSONArray("content")).put("animal", p.optJSONArray("animal"))
                    .put("info", receiveInfo(p));
        });

        // Comment tabs: td, start, limit. list: no, parent, cmMbNo, nick, content, image, date,
        // oldest first.
        StubServer.route("/cm/tempSendCmList", req -> new JSONObject().put("list", comments(req, 20)));
        StubServer.route("/cm/tempReceiveCmList", req -> new JSONObject().put("list", comments(req, 21)));
        // The comment fragments (cmType 20 send, 21 receive): board, type 0 write (cmNo the parent
        // for a reply), 1 edit, 2 delete (cmNo the comment), comment, image (the kept URL), file.
        StubServer.route("/boast/commentRegi", TempRoutes::comment);

        // Chat (t 0) or apply (t 1) on a post: temp, type (0 a send post, 1 a receive post). For an
        // apply, the asker's own posts of the other kind: rList (receive posts) for a send post,
        // sList (send posts) for a receive post.
        StubServer.route("/temp/possible", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 101).put("resultMsg", "회원분만 사용이 가능합니다.");
            int t = req.integer("t");
            JSONObject out = new JSONObject().put("result", 100).put("t", t);
            if (t != 0) {
                boolean ofSend = req.integer("type") == 0;
                JSONArray mine = new JSONArray();
                for (JSONObject r : Store.rows(ofSend ? RECEIVE : SEND)) {
                    if (r.optInt("tm") == m.getInt("mb_no") && r.optInt("status") == 0) {
                        mine.put(new JSONObject().put("temp", r.getInt("temp")).put("status", r.optInt("status"))
                                .put("image", r.optString("image")).put("title", r.optString("title")).put("date", r.get("date")));
                    }
                }
                out.put(ofSend ? "rList" : "sList", mine);
            }
            return out;
        });
        // Apply: tg the post applied to, my the asker's post of the other kind, tp 0 (tg a send
        // post) or 1 (tg a receive post).
        StubServer.route("/temp/request", req -> {
            String toKind = req.integer("tp") == 0 ? SEND : RECEIVE, fromKind = toKind.equals(SEND) ? RECEIVE : SEND;
            JSONObject to = Store.find(toKind, "temp", req.integer("tg")), from = Store.find(fromKind, "temp", req.integer("my"));
            if (to == null || from == null) return new JSONObject().put("result", 101).put("resultMsg", "해당 게시글이 없습니다.");
            if (request(fromKind, from.getInt("temp"), to.getInt("temp")) != null) {
                return new JSONObject().put("result", 102).put("resultMsg", "이미 신청한 글입니다.");
            }
            Store.add(REQUEST, "no", new JSONObject().put("fromKind", fromKind).put("from", from.getInt("temp"))
                    .put("toKind", toKind).put("to", to.getInt("temp")).put("status", 0));
            return new JSONObject().put("result", 100);
        });

        // My temporary care: the member's own posts with their request counts. rList receive
        // posts, sList send posts.
        StubServer.route("/temp/getMyReceiveList", req -> new JSONObject().put("rList", mine(req, RECEIVE)));
        StubServer.route("/temp/getMySendList", req -> new JSONObject().put("sList", mine(req, SEND)));
        // temp (the member's post), tp 0: the requests it sent, 1: the requests it received. list:
        // the other post (temp, tm its writer, nick, title, image, date).
        StubServer.route("/temp/getMyDetailReceiveList", req -> new JSONObject().put("list", partners(req, RECEIVE, req.integer("tp") == 0 ? 0 : 1, 0)));
        StubServer.route("/temp/getMyDetailSendList", req -> new JSONObject().put("list", partners(req, SEND, req.integer("tp") == 0 ? 0 : 1, 0)));
        // temp: the posts it is in progress with.
        StubServer.route("/temp/getMyDetailReceiveDoingList", req -> new JSONObject().put("list", partners(req, RECEIVE, 2, 1)));
        StubServer.route("/temp/getMyDetailSendDoingList", req -> new JSONObject().put("list", partners(req, SEND, 2, 1)));
        // my (the member's post), target (the other post), type 1 (my a receive post) or 0 (my a
        // send post). Accept: the request target made to my starts (status 1); the send post is
        // then taken and the receive post holds one more.
        StubServer.route("/temp/requsetAccept", req -> {
            String myKind = req.integer("type") == 1 ? RECEIVE : SEND, otherKind = myKind.equals(SEND) ? RECEIVE : SEND;
            JSONObject r = request(otherKind, req.integer("target"), req.integer("my"));
            if (r == null || r.optInt("status") != 0) return new JSONObject().put("result", 101).put("resultMsg", "수락할 수 있는 요청이 없습니다.");
            r.put("status", 1);
            JSONObject send = Store.find(SEND, "temp", myKind.equals(SEND) ? req.integer("my") : req.integer("target"));
            JSONObject receive = Store.find(RECEIVE, "temp", myKind.equals(RECEIVE) ? req.integer("my") : req.integer("target"));
            if (send != null) send.put("status", 1);
            if (receive != null) receive.put("nowCount", receive.optInt("nowCount") + 1);
            return new JSONObject().put("result", 100).put("resultMsg", "요청을 수락했습니다.");
        });
        // Withdraw a request my made to target.
        StubServer.route("/temp/requestDeclined", req -> {
            String myKind = req.integer("type") == 1 ? RECEIVE : SEND;
            JSONObject r = request(myKind, req.integer("my"), req.integer("target"));
            if (r == null || r.optInt("status") != 0) return new JSONObject().put("result", 101).put("resultMsg", "취소할 수 있는 요청이 없습니다.");
            Store.rows(REQUEST).remove(r);
            return new JSONObject().put("result", 100).put("resultMsg", "요청을 취소했습니다.");
        });

        // TempDoingSendActivity: temp (the member's send post). content, info as getSendInfo, and
        // tgInfo: the receive post it is in progress with (tg, tgm its writer, p phone, nick).
        StubServer.route("/temp/getSendDoingInfo", req -> {
            JSONObject p = Store.find(SEND, "temp", req.integer("temp"));
            if (p == null) return new JSONObject().put("result", 101);
            JSONObject out = new JSONObject().put("content", p.optJSONArray("content")).put("info", sendInfo(p));
            for (JSONObject r : doing(SEND, p.getInt("temp"))) {
                JSONObject other = Store.find(RECEIVE, "temp", other(r, SEND, p.getInt("temp")));
                if (other != null) out.put("tgInfo", contact(other).put("tg", other.getInt("temp")));
            }
            return out;
        });
        // TempDoingReceiveActivity: temp (the member's receive post), tg (the send post in
        // progress). content and info of the send post, with its writer's tgm, p, nick.
        StubServer.route("/temp/getReceiveDoingInfo", req -> {
            JSONObject p = Store.find(SEND, "temp", req.integer("tg"));
            if (p == null) return new JSONObject().put("result", 101);
            JSONObject info = sendInfo(p);
            JSONObject c = contact(p);
            for (Iterator<String> it = c.keys(); it.hasNext(); ) {
                String k = it.next();
                info.put(k, c.get(k));
            }
            return new JSONObject().put("content", p.optJSONArray("content")).put("info", info);
        });
        // Both doing screens: my, tg, tp (0 my a send post, 1 my a receive post), cp 0 complete or
        // 1 cancel. Complete ends the send post; cancel frees it and the receive post's place.
        StubServer.route("/temp/doingStatus", req -> {
            String myKind = req.integer("tp") == 0 ? SEND : RECEIVE, otherKind = myKind.equals(SEND) ? RECEIVE : SEND;
            JSONObject r = request(myKind, req.integer("my"), req.integer("tg"));
            if (r == null) r = request(otherKind, req.integer("tg"), req.integer("my"));
            if (r == null || r.optInt("status") != 1) return new JSONObject().put("result", 101).put("resultMsg", "진행 중인 임보/위탁이 아닙니다.");
            boolean complete = req.integer("cp") == 0;
            r.put("status", complete ? 3 : 4);
            JSONObject send = Store.find(SEND, "temp", myKind.equals(SEND) ? req.integer("my") : req.integer("tg"));
            JSONObject receive = Store.find(RECEIVE, "temp", myKind.equals(RECEIVE) ? req.integer("my") : req.integer("tg"));
            if (send != null) send.put("status", complete ? 2 : 0);
            if (receive != null && !complete) receive.put("nowCount", Math.max(0, receive.optInt("nowCount") - 1));
            return new JSONObject().put("result", 100).put("resultMsg", complete ? "임보/위탁이 완료되었습니다." : "임보/위탁이 취소되었습니다.");
        });

        // The writer's settings on a detail screen: td, tp (0 send, 1 receive).
        StubServer.route("/temp/tdCompelete", req -> owned(req, p -> p.put("status", 2), "완료 처리되었습니다."));
        StubServer.route("/temp/timeUpdate", req -> owned(req, p -> p.put("date", now()), "끌어올렸습니다."));
        StubServer.route("/temp/tdDelete", req -> owned(req, p -> Store.rows(kind(req)).remove(p), "삭제되었습니다."));

        // The modify screens: temp, type (0 send, 1 receive). getTempContent: title and content;
        // getTempModifyInfo: info in the write form's names (and animal for a receive post).
        StubServer.route("/temp/getTempContent", req -> {
            JSONObject p = Store.find(req.integer("type") == 0 ? SEND : RECEIVE, "temp", req.integer("temp"));
            if (p == null) return new JSONObject().put("result", 101);
            return new JSONObject().put("title", p.optString("title")).put("content", p.optJSONArray("content"));
        });
        StubServer.route("/temp/getTempModifyInfo", req -> {
            JSONObject p = Store.find(req.integer("type") == 0 ? SEND : RECEIVE, "temp", req.integer("temp"));
            if (p == null) return new JSONObject().put("result", 101);
            JSONObject info = new JSONObject(p.toString());
            info.remove("content");
            info.put("tp", p.optInt("type")).put("food", p.optString("supF")).put("sand", p.optString("supS"))
                    .put("other", p.optString("supO")).put("supVac", p.optString("supV")).put("cnt", p.optInt("amount"))
                    .put("fixFood", p.optString("fixFood"));
            return new JSONObject().put("info", info).put("animal", p.optJSONArray("animal"));
        });
        // The modify forms send the write form's fields with temp; only the writer may change the
        // post. resultCode 100 saved.
        StubServer.route("/temp/tempSendModify", req -> modify(req, SEND));
        StubServer.route("/temp/tempReceiveModify", req -> modify(req, RECEIVE));
    }

    interface Change {
        void apply(JSONObject post) throws Exception;
    }

    private static String kind(Request req) {
        return req.integer("tp") == 0 ? SEND : RECEIVE;
    }

    private static JSONObject owned(Request req, Change change, String done) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        JSONObject p = Store.find(kind(req), "temp", req.integer("td"));
        if (p == null || m == null || p.optInt("tm") != m.getInt("mb_no")) {
            return new JSONObject().put("result", 101).put("resultMsg", "잘못된 접근입니다.");
        }
        change.apply(p);
        return new JSONObject().put("result", 100).put("resultMsg", done);
    }

    private static JSONObject modify(Request req, String kind) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        JSONObject p = Store.find(kind, "temp", req.integer("temp"));
        if (p == null || m == null || p.optInt("tm") != m.getInt("mb_no")) {
            return new JSONObject().put("result", 101).put("resultCode", 101).put("resultMsg", "잘못된 접근입니다.");
        }
        if (kind.equals(SEND)) {
            // The send form has no choice of animal: the post keeps its kind.
            int animal = p.optInt("amtp");
            sendFields(req, p);
            p.put("amtp", animal);
        } else {
            receiveFields(req, p);
        }
        return new JSONObject().put("result", 100).put("resultCode", 100).put("resultMsg", "수정되었습니다.");
    }

    private static void sendFields(Request req, JSONObject row) throws Exception {
        row.put("type", req.integer("tp")).put("amtp", req.integer("amtp")).put("title", req.str("title"))
                .put("startDate", req.str("startDate")).put("endDate", req.str("endDate")).put("location", req.str("area"))
                .put("price", req.str("price")).put("supF", req.str("supF")).put("supS", req.str("supS"))
                .put("supO", req.str("supO")).put("supV", req.str("supV")).put("tgTime", req.str("tgTime"))
                .put("amount", req.integer("amount")).put("phone", req.str("phone")).put("evCondi", req.str("evCondi"))
                .put("condi", req.str("condi")).put("name", req.str("name")).put("age", req.str("age"))
                .put("weight", req.str("weight")).put("sex", req.integer("sex")).put("neuter", req.integer("neuter"))
                .put("feature", req.str("feature")).put("vac", req.str("vac")).put("vacHistory", req.str("vacHistory"))
                .put("open", req.integer("open"));
        files(req, row);
    }

    private static void receiveFields(Request req, JSONObject row) throws Exception {
        row.put("type", req.integer("tp")).put("amtp", req.integer("amtp")).put("title", req.str("title"))
                .put("startDate", req.str("startDate")).put("endDate", req.str("endDate")).put("location", req.str("area"))
                .put("price", req.str("price")).put("division", req.str("division")).put("supF", req.str("supF"))
                .put("supS", req.str("supS")).put("supO", req.str("supO")).put("condi", req.str("condi"))
                .put("evCondi", req.str("evCondi")).put("limit", req.integer("limit")).put("report", req.str("report"))
                .put("fixFood", req.str("fixfood")).put("open", req.integer("open"));
        if (req.params.containsKey("amList")) {
            JSONArray in = new JSONArray(req.str("amList")), animal = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                JSONObject a = in.getJSONObject(i);
                byte[] data = req.files.get("animalImage_" + a.optInt("sort", i));
                animal.put(new JSONObject().put("no", i + 1).put("nick", a.optString("name"))
                        .put("image", data != null ? StubServer.keep(data) : a.optString("image")));
            }
            row.put("animal", animal);
        }
        files(req, row);
    }

    /** rpImage becomes the post's image; list becomes its content, each new image at its URL. */
    private static void files(Request req, JSONObject row) throws Exception {
        if (req.files.containsKey("rpImage")) row.put("image", StubServer.keep(req.files.get("rpImage")));
        if (!row.has("image")) row.put("image", "");
        if (req.params.containsKey("list")) {
            JSONArray in = new JSONArray(req.str("list")), content = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                JSONObject c = in.getJSONObject(i);
                byte[] data = req.files.get(String.valueOf(c.optInt("sort")));
                if (c.optInt("type") == 1 && data != null) c.put("text", StubServer.keep(data));
                content.put(c.put("no", i + 1));
            }
            row.put("content", content);
        }
    }

    private static JSONObject sendInfo(JSONObject p) throws Exception {
        JSONObject m = Store.find("member", "mb_no", p.optInt("tm"));
        return new JSONObject().put("tm", p.optInt("tm")).put("nick", m == null ? "" : m.optString("nick"))
                .put("image", p.optString("image")).put("type", p.optInt("type")).put("amtp", p.optInt("amtp"))
                .put("name", p.optString("name")).put("age", p.optString("age")).put("weight", p.optString("weight"))
                .put("sex", p.optInt("sex")).put("neuter", p.optInt("neuter")).put("feature", p.optString("feature"))
                .put("vac", p.optString("vac")).put("startDate", p.optString("startDate")).put("endDate", p.optString("endDate"))
                .put("location", p.optString("location")).put("price", p.optString("price"))
                .put("sendF", p.optString("supF")).put("sendS", p.optString("supS")).put("sendO", p.optString("supO"))
                .put("sendV", p.optString("supV")).put("tgTime", p.optString("tgTime")).put("title", p.optString("title"))
                .put("phone", p.optInt("open") == 0 ? "" : p.optString("phone")).put("count", p.optInt("amount"))
                .put("evCondi", p.optString("evCondi")).put("condi", p.optString("condi")).put("state", p.optInt("status"))
                .put("wr", p.optInt("wr"));
    }

    private static JSONObject receiveInfo(JSONObject p) throws Exception {
        int amtp = p.optInt("amtp");
        return new JSONObject().put("tm", p.optInt("tm")).put("image", p.optString("image"))
                .put("location", p.optString("location")).put("price", p.optString("price")).put("division", p.optString("division"))
                .put("startDate", p.optString("startDate")).put("endDate", p.optString("endDate"))
                .put("food", p.optString("supF")).put("sand", p.optString("supS")).put("other", p.optString("supO"))
                .put("condi", p.optString("condi")).put("vac", "").put("count", p.optInt("limit")).put("report", p.optString("report"))
                .put("fixFood", p.optString("fixFood")).put("title", p.optString("title")).put("status", p.optInt("status"))
                .put("nowCount", p.optInt("nowCount")).put("tp", p.optInt("type") == 0 ? "임시보호" : "위탁")
                .put("amtpStr", amtp == 0 ? "고양이" : amtp == 1 ? "강아지" : "전부 가능").put("amtp", amtp).put("wr", p.optInt("wr"));
    }

    /** tgm (the writer), p (the phone, when the writer opened it) and nick of a post's writer. */
    private static JSONObject contact(JSONObject post) throws Exception {
        JSONObject m = Store.find("member", "mb_no", post.optInt("tm"));
        return new JSONObject().put("tgm", post.optInt("tm")).put("tm", post.optInt("tm"))
                .put("p", post.optInt("open") == 0 ? "" : post.optString("phone")).put("nick", m == null ? "" : m.optString("nick"));
    }

    private static JSONArray list(Request req, String kind) throws Exception {
        String addr = req.str("addr"), gugun = req.str("gugun");
        boolean dog = req.integer("dog") == 1, cat = req.integer("cat") == 1, other = req.integer("other") == 1;
        List<JSONObject> rows = new ArrayList<>(Store.rows(kind));
        rows.sort((a, b) -> Long.compare(time(b), time(a)));
        JSONArray out = new JSONArray();
        int start = req.integer("start"), limit = req.params.containsKey("limit") ? req.integer("limit") : 10, seen = 0;
        for (JSONObject r : rows) {
            String location = r.optString("location");
            if (!location.contains(addr) || !location.contains(gugun)) continue;
            int amtp = r.optInt("amtp");
            // A send post is for one kind (cat 0, dog 1, other 3); a receive post takes cats (0),
            // dogs (1) or both (2).
            boolean isDog = kind.equals(SEND) ? amtp == 1 : amtp == 1 || amtp == 2;
            boolean isCat = kind.equals(SEND) ? amtp == 0 : amtp == 0 || amtp == 2;
            boolean isOther = kind.equals(SEND) ? amtp == 3 : amtp == 2;
            if ((dog || cat || other) && !(dog && isDog || cat && isCat || other && isOther)) continue;
            if (seen++ < start) continue;
            if (out.length() >= limit) break;
            out.put(kind.equals(SEND) ? sendRow(r) : receiveRow(r));
        }
        return out;
    }

    private static JSONObject sendRow(JSONObject r) throws Exception {
        return new JSONObject().put("temp", r.getInt("temp")).put("type", r.optInt("type")).put("amtp", r.optInt("amtp"))
                .put("status", r.optInt("status")).put("title", r.optString("title")).put("startDate", r.optString("startDate"))
                .put("endDate", r.optString("endDate")).put("price", r.optString("price")).put("neuter", r.optInt("neuter"))
                .put("image", r.optString("image")).put("sex", r.optInt("sex")).put("age", r.optString("age"))
                .put("location", r.optString("location")).put("date", date(r));
    }

    private static JSONObject receiveRow(JSONObject r) throws Exception {
        return new JSONObject().put("temp", r.getInt("temp")).put("type", r.optInt("type")).put("amtp", r.optInt("amtp"))
                .put("status", r.optInt("status")).put("image", r.optString("image")).put("title", r.optString("title"))
                .put("startDate", r.optString("startDate")).put("endDate", r.optString("endDate")).put("sellerType", 0)
                .put("count", r.optInt("limit")).put("nowCount", r.optInt("nowCount")).put("location", r.optString("location"))
                .put("price", r.optString("price")).put("date", date(r));
    }

    /** The member's own posts of a kind, newest first, with tp, area and the request counts. */
    private static JSONArray mine(Request req, String kind) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        JSONArray out = new JSONArray();
        if (m == null) return out;
        List<JSONObject> rows = new ArrayList<>(Store.rows(kind));
        rows.sort((a, b) -> Long.compare(time(b), time(a)));
        int start = req.integer("start"), limit = req.params.containsKey("limit") ? req.integer("limit") : 10, seen = 0;
        for (JSONObject r : rows) {
            if (r.optInt("tm") != m.getInt("mb_no") || seen++ < start) continue;
            if (out.length() >= limit) break;
            int no = r.getInt("temp"), sent = 0, received = 0, doing = 0;
            for (JSONObject q : Store.rows(REQUEST)) {
                boolean from = q.optString("fromKind").equals(kind) && q.optInt("from") == no;
                boolean to = q.optString("toKind").equals(kind) && q.optInt("to") == no;
                if (q.optInt("status") == 0 && from) sent++;
                if (q.optInt("status") == 0 && to) received++;
                if (q.optInt("status") == 1 && (from || to)) doing++;
            }
            out.put(new JSONObject().put("temp", no).put("tp", r.optInt("type")).put("amtp", r.optInt("amtp"))
                    .put("status", r.optInt("status")).put("title", r.optString("title")).put("area", r.optString("location"))
                    .put("price", r.optString("price")).put("startDateStr", r.optString("startDate"))
                    .put("endDateStr", r.optString("endDate")).put("image", r.optString("image"))
                    .put("requestCount", sent).put("receiveCount", received).put("doingCount", doing).put("date", date(r)));
        }
        return out;
    }

    /**
     * The posts on the other side of a post's requests: which 0 the ones it sent, 1 the ones it
     * received, 2 either; only requests of the given status.
     */
    private static JSONArray partners(Request req, String kind, int which, int status) throws Exception {
        int no = req.integer("temp");
        String otherKind = kind.equals(SEND) ? RECEIVE : SEND;
        JSONArray out = new JSONArray();
        for (JSONObject q : Store.rows(REQUEST)) {
            boolean from = q.optString("fromKind").equals(kind) && q.optInt("from") == no;
            boolean to = q.optString("toKind").equals(kind) && q.optInt("to") == no;
            if (q.optInt("status") != status || !(which == 0 ? from : which == 1 ? to : from || to)) continue;
            JSONObject p = Store.find(otherKind, "temp", from ? q.optInt("to") : q.optInt("from"));
            if (p == null) continue;
            JSONObject m = Store.find("member", "mb_no", p.optInt("tm"));
            out.put(new JSONObject().put("temp", p.getInt("temp")).put("tm", p.optInt("tm"))
                    .put("nick", m == null ? "" : m.optString("nick")).put("title", p.optString("title"))
                    .put("image", p.optString("image")).put("date", p.optString("startDate")));
        }
        return out;
    }

    private static List<JSONObject> doing(String kind, int no) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : Store.rows(REQUEST)) {
            if (q.optInt("status") != 1) continue;
            if (q.optString("fromKind").equals(kind) && q.optInt("from") == no || q.optString("toKind").equals(kind) && q.optInt("to") == no) out.add(q);
        }
        return out;
    }

    private static int other(JSONObject q, String kind, int no) {
        return q.optString("fromKind").equals(kind) && q.optInt("from") == no ? q.optInt("to") : q.optInt("from");
    }

    private static JSONObject request(String fromKind, int from, int to) {
        for (JSONObject q : Store.rows(REQUEST)) {
            if (q.optString("fromKind").equals(fromKind) && q.optInt("from") == from && q.optInt("to") == to && q.optInt("status") < 3) return q;
        }
        return null;
    }

    private static JSONArray comments(Request req, int cmType) throws Exception {
        JSONArray out = new JSONArray();
        int start = req.integer("start"), limit = req.params.containsKey("limit") ? req.integer("limit") : 20, seen = 0;
        // Each comment is followed by its replies.
        List<JSONObject> ordered = new ArrayList<>();
        for (JSONObject c : Store.rows(COMMENT)) {
            if (c.optInt("cmType") != cmType || c.optInt("board") != req.integer("td") || c.optInt("parent") != 0) continue;
            ordered.add(c);
            for (JSONObject r : Store.rows(COMMENT)) if (r.optInt("parent") == c.getInt("no")) ordered.add(r);
        }
        for (JSONObject c : ordered) {
            if (seen++ < start) continue;
            if (out.length() >= limit) break;
            JSONObject row = new JSONObject(c.toString());
            if (row.optInt("parent") != 0) {
                JSONObject parent = Store.find(COMMENT, "no", row.optInt("parent"));
                row.put("re_mb_nick", parent == null ? "" : parent.optString("nick"));
            }
            out.put(row);
        }
        return out;
    }

    private static Object comment(Request req) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        if (m == null) return new JSONObject().put("result", 101);
        int type = req.integer("type");
        String image = req.files.containsKey("file") ? StubServer.keep(req.files.get("file")) : req.str("image");
        if (type == 0) {
            JSONObject parent = Store.find(COMMENT, "no", req.integer("cmNo"));
            Store.add(COMMENT, "no", new JSONObject().put("cmType", req.integer("cmType")).put("board", req.integer("board"))
                    .put("parent", parent == null ? 0 : parent.optInt("parent") != 0 ? parent.optInt("parent") : parent.getInt("no"))
                    .put("cmMbNo", m.getInt("mb_no")).put("cmReNo", parent == null ? 0 : parent.optInt("cmMbNo"))
                    .put("re_mb_nick", parent == null ? "" : parent.optString("nick"))
                    .put("shown", 1).put("status", 1).put("lv", 1).put("nick", m.optString("nick")).put("profileImage", m.optString("image"))
                    .put("content", req.str("comment")).put("image", image).put("date", now()));
            return new JSONObject().put("result", 100);
        }
        JSONObject c = Store.find(COMMENT, "no", req.integer("cmNo"));
        if (c == null || c.optInt("cmMbNo") != m.getInt("mb_no")) return new JSONObject().put("result", 101);
        if (type == 1) c.put("content", req.str("comment")).put("image", image);
        else Store.rows(COMMENT).removeIf(r -> r == c || r.optInt("parent") == c.optInt("no"));
        return new JSONObject().put("result", 100);
    }

    private static JSONObject now() throws Exception {
        return new JSONObject().put("time", System.currentTimeMillis());
    }

    private static long time(JSONObject r) {
        JSONObject d = r.optJSONObject("date");
        return d == null ? 0 : d.optLong("time");
    }

    private static JSONObject date(JSONObject r) throws Exception {
        return new JSONObject().put("time", time(r));
    }
}
