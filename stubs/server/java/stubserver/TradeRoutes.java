// Stand-in for the app's backend: the pet listings' screens — the listing tabs and their
// filter, a listing's detail (favorite, adoption requests, the seller's page, the owner's
// settings), my trades (posted, requested, in progress, complete, chats), the trade in progress,
// and listing ads. Listings are the rows of table "trade" as /td/regiTrade (ListingRoutes) stores
// them: trade, mb (writer), type (100 cat, 102 dog, 108 small animal; 104 cat and 106 dog of the
// adoption board), state (0 open, 1 in progress, 2 complete, 3 stopped), sellerType, image, title,
// name, age, ageNum, sex, neuter, weight, vac, feature, other, phone, open, location, price, race
// (name), raceNo, safeDate, safeMethod, conditions, video, content, t_regi.time, home. This file
// adds to a row: bm (the chosen adopter), startDate, endDate, sellerEnd and buyerEnd (each side's
// ending choice, 0 complete / 1 stop), visit. Other tables:
// - "tradeRequest": request, td, mb (the asker), nick, regi.time — adoption requests.
// - "favorite": mb, td (as /td/favorite of LostUsedRoutes keeps it).
// - "adver": adver, td, mb, ap (1 all, 2 free, 3 personal, 4 store tab), ad (its place in the
//   list: 2, 6, 10, 14), showDate, regi.time — listing ads.
// - "chat" (SocialRoutes): room, td, send, tg, text, regi.time — the trade chats.
// - "race" (listing-seed.json): no, type, name.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TradeRoutes {
    private static final int[] DOG = {102, 106}, CAT = {100, 104}, OTHER = {108};
    /** Ad prices in points, by ap (1 all, 2 free, 3 personal, 4 store tab). */
    private static final int[] AD_PRICE = {0, 5, 3, 3, 3};
    private static final String[] AD_NAME = {"", "전체 탭 광고", "무료 탭 광고", "개인 탭 광고", "상점 탭 광고"};
    private static final Map<String, String[]> GUGUN = new LinkedHashMap<>();
    static {
        GUGUN.put("서울시", new String[] {"강남구", "마포구", "송파구", "종로구"});
        GUGUN.put("경기도", new String[] {"성남시", "수원시", "고양시"});
        GUGUN.put("부산시", new String[] {"해운대구", "부산진구"});
        GUGUN.put("인천시", new String[] {"남동구", "연수구"});
    }

    static void register() {
        // TradeMenuFragment (the listing tabs): type (100 general, 101 adoption, 200 societies),
        // position (0 all, 100 free, 1 personal, 2 store), dog, cat, other (1 when that box is
        // ticked), race, raceList (JSON breed numbers), addr, gugun, startPrice, endPrice, neuter,
        // gender, startAge, endAge (months; -1 or 0 any), start, limit. TradeMyFavoriteFragment:
        // fr 1, the member's favorites. list, newest first; on the first page, adver, the ad of
        // this tab (with pos, its place, and adver, its number) when one runs.
        StubServer.route("/td/getList", req -> {
            JSONObject m = MemberRoutes.member(req);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : newest()) {
                if (req.integer("fr") == 1 ? m != null && favorite(m, t) : listed(req, t)) rows.add(t);
            }
            JSONObject out = new JSONObject().put("list", Store.page(rows, req));
            JSONObject ad = req.integer("fr") == 1 || req.integer("start") > 0 ? null : adOf(req.integer("position"));
            if (ad != null) out.put("adver", new JSONObject(find(ad.getInt("td")).toString()).put("adver", ad.getInt("adver")).put("pos", ad.getInt("ad")));
            return out;
        });

        // TradeFilterDialog: tp -1. dogList, catList, otherList: the breeds (no, name).
        // TradeActivity2: tp (0 cat, 1 dog, 2 small animals). cate: that animal's breeds.
        StubServer.route("/td/getRaceList", req -> new JSONObject().put("dogList", races(DOG)).put("catList", races(CAT)).put("otherList", races(OTHER))
                .put("cate", races(req.integer("tp") == 0 ? CAT : req.integer("tp") == 1 ? DOG : OTHER)));

        // TradeFilterDialog, SearchAddressActivity: sido, gugun. list of the province's districts
        // ({gugun}), or with a district, its towns ({dong}).
        StubServer.route("/addr/getAddressList", req -> {
            JSONArray list = new JSONArray();
            String[] gugun = GUGUN.getOrDefault(req.str("sido"), new String[0]);
            if (req.str("gugun").isEmpty()) {
                for (String g : gugun) list.put(new JSONObject().put("gugun", g));
            } else if (Arrays.asList(gugun).contains(req.str("gugun"))) {
                for (String d : new String[] {"1동", "2동", "3동"}) list.put(new JSONObject().put("dong", req.str("gugun").substring(0, 1) + d));
            }
            return new JSONObject().put("list", list);
        });

        // TradeActivity (registering on the societies' board): no, token. result 100 for a
        // society member (mtp 2), resultMsg otherwise.
        StubServer.route("/td/memberSocietyAuthCheck", req -> {
            JSONObject m = MemberRoutes.member(req);
            return m != null && m.optInt("mtp") == 2 ? new JSONObject().put("result", 100)
                    : new JSONObject().put("result", 101).put("resultMsg", "보호단체 회원만 등록할 수 있습니다.");
        });

        // TradeInfoActivity (members / guests), TradeCenterInfoActivity: td, no, news, adver.
        // content and info: the listing, tm its writer, the writer's nick and mbImage, condi,
        // safeDate, safeMethod, phone ("N" hidden, "N2" for verified members, else the number),
        // video, favorite (1 when the member keeps it), wr 0 (no warning), updateDate; and the
        // shelter fields of a shelter's notice.
        StubServer.Route info = req -> {
            JSONObject t = find(req.integer(req.params.containsKey("td") ? "td" : "trade"));
            if (t == null) return new JSONObject().put("content", new JSONArray());
            JSONObject m = MemberRoutes.member(req), w = writer(t);
            t.put("visit", t.optInt("visit") + 1);
            JSONObject i = Store.copy(t, "image", "other", "race", "sex", "weight", "state", "title", "feature", "price", "name", "vac",
                    "location", "age", "ageNum", "neuter", "safeDate", "safeMethod", "video", "careName", "careTel", "careAddr")
                    .put("tm", t.optInt("mb")).put("updateDate", t.optJSONObject("t_regi")).put("favorite", m != null && favorite(m, t) ? 1 : 0)
                    .put("condi", t.optString("conditions")).put("nick", w == null ? "" : w.optString("nick"))
                    .put("mbImage", w == null ? "" : w.optString("image")).put("phone", phone(t)).put("wr", 0);
            return new JSONObject().put("info", i).put("content", content(t));
        };
        StubServer.route("/td/getInfo", info);
        StubServer.route("/td/getInfoAuth", info);

        // TradeInfoActivity (the owner's date details): td. info: regiDate, modifyDate ("" if never
        // changed), rmd (days since), modifyCount.
        StubServer.route("/td/getInfoChangeDetail", req -> {
            JSONObject t = find(req.integer("td"));
            if (t == null) return new JSONObject();
            return new JSONObject().put("info", new JSONObject().put("regiDate", day(time(t)))
                    .put("modifyDate", t.optString("modifyDate")).put("rmd", 0).put("modifyCount", t.optInt("modifyCount")));
        });

        // TradeInfoActivity (chat or request button): td, t (0 chat, 1 request). result 100 with
        // t; 102 already requested; 101 the listing is no longer open.
        StubServer.route("/td/possible", req -> {
            JSONObject t = find(req.integer("td")), m = MemberRoutes.member(req);
            if (t == null || m == null) return new JSONObject().put("result", 101);
            if (req.integer("t") == 1 && request(t, m.getInt("mb_no")) != null) return new JSONObject().put("result", 102);
            if (req.integer("t") == 1 && t.optInt("state") != 0) return new JSONObject().put("result", 101);
            return new JSONObject().put("result", 100).put("t", req.integer("t"));
        });

        // TradeInfoActivity, TradeDoingActivity: td. result 100 requested, 102 already, 101 not open.
        StubServer.route("/td/requestJoin", req -> {
            JSONObject t = find(req.integer("td")), m = MemberRoutes.member(req);
            if (t == null || m == null || t.optInt("state") != 0 || t.optInt("mb") == m.getInt("mb_no")) return new JSONObject().put("result", 101);
            if (request(t, m.getInt("mb_no")) != null) return new JSONObject().put("result", 102);
            Store.add("tradeRequest", "request", new JSONObject().put("td", t.getInt("trade")).put("mb", m.getInt("mb_no"))
                    .put("nick", m.optString("nick")).put("regi", now()));
            return new JSONObject().put("result", 100);
        });

        // TradeInfoActivity (owner's settings, complete): td. msg tells the outcome.
        StubServer.route("/td/tradeCpUpdate", req -> {
            JSONObject t = find(req.integer("td"));
            if (t == null || !writes(req, t)) return new JSONObject().put("msg", "작성자만 바꿀 수 있습니다.");
            t.put("state", 2).put("endDate", now());
            return new JSONObject().put("msg", "분양 완료로 바뀌었습니다.");
        });

        // TradeCommentFragment: td, start, limit. list: the listing's comments (cmType 10, as
        // /boast/commentRegi stores them), oldest first, each reply after the comment it answers.
        StubServer.route("/cm/tradeCmList", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : Store.rows("comment")) {
                if (c.optInt("board") != req.integer("td") || c.optInt("cmType") != 10 || c.optInt("parent") != 0) continue;
                list.add(c);
                for (JSONObject r : Store.rows("comment")) if (r.optInt("parent") == c.getInt("no")) list.add(r);
            }
            return new JSONObject().put("list", Store.page(list, req));
        });

        // TradeDetailInfoActivity: td (the seller's nick). info (nick, image, cnt: listings), visit
        // (visits of the seller's listings), list (the seller's listings).
        StubServer.route("/td/getInfoDetail", req -> {
            JSONObject w = Store.find("member", "nick", req.str("td"));
            List<JSONObject> rows = new ArrayList<>();
            int visit = 0;
            for (JSONObject t : newest()) {
                if (w != null && t.optInt("mb") == w.getInt("mb_no")) {
                    rows.add(t);
                    visit += t.optInt("visit");
                }
            }
            JSONObject i = new JSONObject().put("nick", req.str("td")).put("image", w == null ? "" : w.optString("image")).put("cnt", rows.size());
            return new JSONObject().put("info", i).put("visit", visit).put("list", Store.page(rows, req));
        });

        // TradeMenuDetailFragment: td (the seller's nick), pos (0 listings, 1 completed adoptions),
        // start, limit. list of the seller's listings.
        StubServer.route("/td/getInfoDetailList", req -> {
            JSONObject w = Store.find("member", "nick", req.str("td"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : newest()) {
                if (w != null && t.optInt("mb") == w.getInt("mb_no") && (t.optInt("state") == 2) == (req.integer("pos") == 1)) rows.add(t);
            }
            return new JSONObject().put("list", Store.page(rows, req));
        });

        // My trades (TradeMenuFragment2's tabs), TradeMyListActivity: dt (0 my listings with rcnt,
        // the requests; 1 my requests with request and regi; 2 in progress; 3 complete or stopped,
        // with startDate and endDate), type, start, limit. Guests (getListWithType) get none.
        StubServer.route("/td/getListWithTypeAuth", req -> {
            JSONObject m = MemberRoutes.member(req);
            List<JSONObject> rows = new ArrayList<>();
            if (m != null) {
                int me = m.getInt("mb_no"), dt = req.integer("dt");
                for (JSONObject t : newest()) {
                    boolean mine = t.optInt("mb") == me, party = mine || t.optInt("bm") == me;
                    if (dt == 0 && mine) rows.add(withRequests(t));
                    if (dt == 1 && t.optInt("state") == 0 && request(t, me) != null) {
                        JSONObject r = request(t, me);
                        rows.add(withRequests(t).put("request", r.getInt("request")).put("regi", r.get("regi")));
                    }
                    if (dt == 2 && party && t.optInt("state") == 1) rows.add(withRequests(t));
                    if (dt == 3 && party && t.optInt("state") >= 2) rows.add(withRequests(t));
                }
            }
            return new JSONObject().put("list", Store.page(rows, req));
        });
        StubServer.route("/td/getListWithType", req -> new JSONObject().put("list", new JSONArray()));

        // The people dialog of my listings: td. list of the requests (request, nick, buy: the asker).
        StubServer.route("/td/getJoinList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject r : Store.rows("tradeRequest")) {
                if (r.getInt("td") == req.integer("td")) list.put(new JSONObject().put("request", r.getInt("request")).put("nick", r.optString("nick")).put("buy", r.getInt("mb")));
            }
            return new JSONObject().put("list", list);
        });

        // The people dialog: td, rq (the request chosen). result 100 the trade starts with that
        // adopter, 102 one was chosen already, 101 the request was withdrawn or not the writer's.
        StubServer.route("/td/joinChoise", req -> {
            JSONObject t = find(req.integer("td")), r = Store.find("tradeRequest", "request", req.integer("rq"));
            if (t == null || !writes(req, t)) return new JSONObject().put("result", 101);
            if (t.optInt("state") != 0) return new JSONObject().put("result", 102);
            if (r == null || r.getInt("td") != t.getInt("trade")) return new JSONObject().put("result", 101);
            t.put("state", 1).put("bm", r.getInt("mb")).put("startDate", now());
            return new JSONObject().put("result", 100);
        });

        // TradeMySendFragment: td, rq. result 100 withdrawn, 102 no such request, 103 the trade
        // has started with it, 404 no member.
        StubServer.route("/td/requestJoinRemove", req -> {
            JSONObject m = MemberRoutes.member(req), r = Store.find("tradeRequest", "request", req.integer("rq"));
            if (m == null) return new JSONObject().put("result", 404);
            if (r == null || r.getInt("mb") != m.getInt("mb_no")) return new JSONObject().put("result", 102);
            JSONObject t = find(r.getInt("td"));
            if (t != null && t.optInt("state") != 0 && t.optInt("bm") == m.getInt("mb_no")) return new JSONObject().put("result", 103);
            Store.rows("tradeRequest").remove(r);
            return new JSONObject().put("result", 100);
        });

        // TradeDoingActivity: td. content and info as getInfo, with bm (the adopter), sellPhone
        // and buyPhone (each side's number for the other).
        StubServer.route("/td/getInfoDoing", req -> {
            JSONObject out = (JSONObject) info.answer(req);
            JSONObject t = find(req.integer("td"));
            if (t != null) out.getJSONObject("info").put("bm", t.optInt("bm")).put("sellPhone", t.optString("phone")).put("buyPhone", "");
            return out;
        });

        // TradeDoingActivity: td, t (0 complete, 1 stop). Each side chooses; when both chose the
        // same, the trade ends (state 2 complete, 3 stopped). result 100 with type t; 1000 ended.
        StubServer.route("/td/completeChange", req -> {
            JSONObject t = find(req.integer("td")), m = MemberRoutes.member(req);
            if (t == null || t.optInt("state") >= 2) return new JSONObject().put("result", 1000);
            if (m == null || t.optInt("state") != 1) return new JSONObject().put("result", 101).put("type", req.integer("t"));
            int me = m.getInt("mb_no");
            if (me == t.optInt("mb")) t.put("sellerEnd", req.integer("t"));
            else if (me == t.optInt("bm")) t.put("buyerEnd", req.integer("t"));
            else return new JSONObject().put("result", 101).put("type", req.integer("t"));
            if (t.has("sellerEnd") && t.has("buyerEnd") && t.getInt("sellerEnd") == t.getInt("buyerEnd")) {
                t.put("state", t.getInt("sellerEnd") == 0 ? 2 : 3).put("endDate", now());
            }
            return new JSONObject().put("result", 100).put("type", req.integer("t"));
        });

        // TradeChatFragment (members / guests): start, limit. list of the member's trade chats,
        // newest first: room (the listing), mb, tg (the other member), nick, image, msg (the last
        // message), regi, rdCnt.
        StubServer.route("/td/chatListAuth", req -> {
            JSONObject m = MemberRoutes.member(req);
            Map<String, JSONObject> rooms = new LinkedHashMap<>();
            List<JSONObject> chats = Store.rows("chat");
            for (int i = chats.size() - 1; m != null && i >= 0; i--) {
                JSONObject c = chats.get(i);
                int me = m.getInt("mb_no"), other = c.optInt("send") == me ? c.optInt("tg") : c.optInt("send");
                if ((c.optInt("send") != me && c.optInt("tg") != me) || rooms.containsKey(c.optString("room"))) continue;
                JSONObject o = Store.find("member", "mb_no", other);
                rooms.put(c.optString("room"), new JSONObject().put("room", c.optInt("td")).put("mb", me).put("tg", other)
                        .put("nick", o == null ? "" : o.optString("nick")).put("image", o == null ? "" : o.optString("image"))
                        .put("msg", c.optString("text")).put("regi", c.get("regi")).put("rdCnt", 0));
            }
            return new JSONObject().put("list", Store.page(new ArrayList<>(rooms.values()), req));
        });
        StubServer.route("/td/chatList", req -> new JSONObject().put("list", new JSONArray()));

        // TradeAdverRegiActivity: no. credit (the member's points) and the price of each ad.
        StubServer.route("/adver/regiInfo", req -> {
            JSONObject m = Store.find("member", "mb_no", req.integer("no"));
            return new JSONObject().put("credit", m == null ? 0 : m.optInt("point")).put("all", AD_PRICE[1]).put("free", AD_PRICE[2])
                    .put("personal", AD_PRICE[3]).put("store", AD_PRICE[4]);
        });

        // TradeAdverRegiActivity: no, td (the member's listing), ap (1 to 4), ad (2, 6, 10, 14).
        // result 100 and the ad runs a week, its price taken from the points; resultMsg tells.
        StubServer.route("/adver/regiNew", req -> {
            JSONObject m = Store.find("member", "mb_no", req.integer("no")), t = find(req.integer("td"));
            int ap = req.integer("ap");
            if (m == null || t == null || t.optInt("mb") != m.getInt("mb_no") || ap < 1 || ap > 4) {
                return new JSONObject().put("result", 101).put("resultMsg", "광고할 수 없는 분양 글입니다.");
            }
            if (m.optInt("point") < AD_PRICE[ap]) return new JSONObject().put("result", 102).put("resultMsg", "포인트가 부족합니다.");
            m.put("point", m.optInt("point") - AD_PRICE[ap]);
            Store.add("adver", "adver", new JSONObject().put("td", t.getInt("trade")).put("mb", m.getInt("mb_no")).put("ap", ap)
                    .put("ad", req.integer("ad")).put("showDate", day(System.currentTimeMillis() + 7L * 24 * 3600 * 1000)).put("regi", now()));
            return new JSONObject().put("result", 100).put("resultMsg", "광고가 등록되었습니다.");
        });

        // TradeAdverActivity: no, token, start, limit. list of the member's ads, newest first:
        // title, image (the listing's), adver (which tab), showDate (the last day), isShow.
        StubServer.route("/adver/getMyAdver", req -> {
            JSONObject m = MemberRoutes.member(req);
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> ads = Store.rows("adver");
            for (int i = ads.size() - 1; m != null && i >= 0; i--) {
                JSONObject a = ads.get(i), t = find(a.getInt("td"));
                if (a.getInt("mb") != m.getInt("mb_no")) continue;
                rows.add(new JSONObject().put("title", t == null ? "" : t.optString("title")).put("image", t == null ? "" : t.optString("image"))
                        .put("adver", AD_NAME[a.getInt("ap")]).put("showDate", a.getString("showDate")).put("isShow", t == null ? 0 : 1));
            }
            return new JSONObject().put("list", Store.page(rows, req));
        });
    }

    /** Whether a listing belongs in a listing tab under the request's filters. */
    private static boolean listed(Request req, JSONObject t) throws Exception {
        int kind = kind(t), mode = req.integer("type"), position = req.integer("position");
        if (!t.optString("careTel").isEmpty()) return false;
        if (mode == 100 && !in(kind, 100, 102, 108) || mode == 101 && !in(kind, 104, 106)) return false;
        if (mode == 200 && !in(t.optInt("sellerType"), 3, 4)) return false;
        if (position == 100 && t.optInt("price") != 0 || position == 1 && t.optInt("sellerType") != 0
                || position == 2 && !in(t.optInt("sellerType"), 1, 2)) return false;
        boolean dog = req.integer("dog") == 1, cat = req.integer("cat") == 1, other = req.integer("other") == 1;
        if ((dog || cat || other) && !(dog && in(kind, DOG) || cat && in(kind, CAT) || other && in(kind, OTHER))) return false;
        if (req.integer("race") > 0 && t.optInt("raceNo") != req.integer("race")) return false;
        if (!req.str("raceList").isEmpty()) {
            JSONArray races = new JSONArray(req.str("raceList"));
            boolean found = false;
            for (int i = 0; i < races.length(); i++) found |= races.optInt(i) == t.optInt("raceNo");
            if (races.length() > 0 && !found) return false;
        }
        String location = t.optString("location");
        if (!req.str("addr").isEmpty() && !location.startsWith(req.str("addr").substring(0, Math.min(2, req.str("addr").length())))) return false;
        if (!req.str("gugun").isEmpty() && !location.contains(req.str("gugun"))) return false;
        int price = t.optInt("price"), age = t.optInt("ageNum");
        if (req.integer("endPrice") > 0 && (price < req.integer("startPrice") || price > req.integer("endPrice"))) return false;
        if (req.integer("endPrice") <= 0 && price < req.integer("startPrice")) return false;
        if (req.str("neuter").length() > 0 && req.integer("neuter") >= 0 && t.optInt("neuter") != req.integer("neuter")) return false;
        if (req.str("gender").length() > 0 && req.integer("gender") >= 0 && t.optInt("sex") != req.integer("gender")) return false;
        if (req.integer("endAge") > 0 && (age < req.integer("startAge") || age > req.integer("endAge"))) return false;
        return req.integer("endAge") > 0 || req.integer("startAge") <= 0 || age >= req.integer("startAge");
    }

    /** The listing's type; a row seeded without one takes it from its home lists. */
    private static int kind(JSONObject t) {
        if (t.optInt("type") > 0) return t.optInt("type");
        String home = t.optString("home");
        return home.contains("adoptDog") ? 106 : home.contains("adoptCat") ? 104 : home.contains("Dog") ? 102
                : home.contains("Cat") ? 100 : home.contains("Other") ? 108 : 0;
    }

    /** The running ad of a tab (position 0 all, 100 free, 1 personal, 2 store), the newest. */
    private static JSONObject adOf(int position) {
        int ap = position == 100 ? 2 : position == 1 ? 3 : position == 2 ? 4 : 1;
        List<JSONObject> ads = Store.rows("adver");
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (ads.get(i).optInt("ap") == ap && find(ads.get(i).optInt("td")) != null) return ads.get(i);
        }
        return null;
    }

    private static JSONArray races(int[] types) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject r : Store.rows("race")) if (in(r.optInt("type"), types)) list.put(Store.copy(r, "no", "name"));
        return list;
    }

    private static JSONObject withRequests(JSONObject t) throws Exception {
        int n = 0;
        for (JSONObject r : Store.rows("tradeRequest")) if (r.getInt("td") == t.getInt("trade")) n++;
        return new JSONObject(t.toString()).put("rcnt", n);
    }

    private static JSONObject request(JSONObject t, int mb) {
        for (JSONObject r : Store.rows("tradeRequest")) if (r.optInt("td") == t.optInt("trade") && r.optInt("mb") == mb) return r;
        return null;
    }

    private static boolean favorite(JSONObject m, JSONObject t) {
        for (JSONObject f : Store.rows("favorite")) if (f.optInt("mb") == m.optInt("mb_no") && f.optInt("td") == t.optInt("trade")) return true;
        return false;
    }

    private static String phone(JSONObject t) {
        return t.optInt("open") == 1 ? t.optString("phone") : t.optInt("open") == 2 ? "N2" : "N";
    }

    private static JSONObject writer(JSONObject t) {
        return Store.find("member", "mb_no", t.optInt("mb"));
    }

    private static boolean writes(Request req, JSONObject t) {
        JSONObject m = MemberRoutes.member(req);
        return m != null && m.optInt("mb_no") == t.optInt("mb");
    }

    private static JSONObject find(int trade) {
        return Store.find("trade", "trade", trade);
    }

    /** The listings, newest registration first. */
    private static List<JSONObject> newest() {
        List<JSONObject> rows = new ArrayList<>(Store.rows("trade"));
        rows.sort((a, b) -> Long.compare(time(b), time(a)));
        return rows;
    }

    private static long time(JSONObject t) {
        JSONObject r = t.optJSONObject("t_regi");
        return r == null ? 0 : r.optLong("time");
    }

    private static JSONArray content(JSONObject t) {
        return t.optJSONArray("content") == null ? new JSONArray() : t.optJSONArray("content");
    }

    private static boolean in(int value, int... set) {
        for (int s : set) if (s == value) return true;
        return false;
    }

    private static JSONObject now() throws Exception {
        return new JSONObject().put("time", System.currentTimeMillis());
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(time));
    }
}
