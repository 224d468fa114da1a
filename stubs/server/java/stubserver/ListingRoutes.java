// Stand-in for the app's backend: stores, trade centers (shelters), listing registration and
// modification, and the pet taxi. Tables:
// - "store": store, type (0 a store, 1 a chain), brand (the chain's store number, 0 for none),
//   kind (1 dog, 2 cat, 3 small animals; 0 any), owner (mb_no), image, title, cate, phone,
//   startTime, endTime, holiday, location, locationDetail, lat, lng, consultChat, consultCall,
//   content (the intro rows: no, type 0 text / 1 image, text, sort).
// - "trade" (shared with the home lists): listing rows as the lists parse them (trade, state,
//   sellerType, image, title, age, ageNum, sex, location, price, race, t_regi.time, home), plus
//   mb (writer), store, type, detail, the form's fields, content; a shelter notice also has
//   careName, careTel, careAddr, noticeEndDay.
// - "race": no, type (the listing type it belongs to), name.  "center": name, fullAddr, tell,
//   sido, gugun, lat, lng (where the maps geocoding places fullAddr).  "taxi": taxi, owner,
//   title, image, area, phone, ... (the fields TaxiDetailActivity reads).  "taxiReserv": r, tx,
//   mb, title, name, phone, startAddr, destinationAddr, race, animalCount, bag, guardian, date,
//   time, memo, status, reason.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ListingRoutes {
    static void register() throws Exception {
        // What the backend held before: stores, breeds, shelters and their notices, pet taxis.
        Store.seed(new java.io.File(System.getProperty("stubserver.seed", "stubs/server/seed.json")).getParent() + "/listing-seed.json");

        // StoreMainListFragment: position (tab: 0 all, 1 dog, 2 cat, 3 small animals), start, limit.
        // list of the stores and chains that belong to no chain (store, type, image, title, cate).
        StubServer.route("/stores/brandList", req -> {
            JSONArray all = stores(0, req.integer("position"));
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < all.length(); i++) rows.add(all.getJSONObject(i));
            return new JSONObject().put("list", Store.page(rows, req));
        });

        // StoreListFragment: type (the chain's store number), position. list of the chain's stores.
        StubServer.route("/stores/storeList", req -> new JSONObject().put("list", stores(req.integer("type"), req.integer("position"))));

        // StoreDetailActivity: no, token, store, news, type. content (the intro rows) and info; info.c
        // is 1 when the member asking owns the store, info.store the owner's member number.
        StubServer.Route storeInfo = req -> {
            JSONObject s = Store.find("store", "store", req.integer("store"));
            if (s == null) return new JSONObject().put("content", new JSONArray());
            JSONObject info = Store.copy(s, "image", "title", "startTime", "endTime", "location", "locationDetail", "consultChat",
                    "consultCall", "phone", "holiday", "lat", "lng").put("store", s.optInt("owner")).put("c", owns(req, s) ? 1 : 0);
            return new JSONObject().put("content", s.optJSONArray("content") == null ? new JSONArray() : s.getJSONArray("content")).put("info", info);
        };
        StubServer.route("/stores/storeInfo", storeInfo);
        StubServer.route("/stores/storeInfoAuth", storeInfo);

        // StoreTradeListFragment: store, position (2 listings still open, 3 the finished ones),
        // start, limit. list of the store's listings, newest first.
        StubServer.route("/stores/getTradeList", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : Store.rows("trade")) {
                if (t.optInt("store") == req.integer("store") && (req.integer("position") == 3) == (t.optInt("state") != 0)) rows.add(0, t);
            }
            return new JSONObject().put("list", Store.page(rows, req));
        });

        // StoreInfoModifyActivity: no, store. info of a store the member owns; resultMsg otherwise.
        StubServer.route("/stores/storeInfoSeller", req -> {
            JSONObject s = Store.find("store", "store", req.integer("store"));
            if (s == null || s.optInt("owner") != req.integer("no")) return new JSONObject().put("resultMsg", "상점 주인만 수정할 수 있습니다.");
            return new JSONObject().put("resultMsg", "").put("info", Store.copy(s, "image", "title", "cate", "phone", "startTime", "endTime",
                    "holiday", "consultChat", "location", "locationDetail", "lat", "lng"));
        });

        // StoreInfoModifyActivity: no, store, title, cate, phone, startTime, endTime, holiday,
        // consultChat, area, areaDetail, lat, lng, rpImage (file, optional). resultMsg.
        StubServer.route("/stores/storeInfoSellerModify", req -> {
            JSONObject s = Store.find("store", "store", req.integer("store"));
            if (s == null || s.optInt("owner") != req.integer("no")) return new JSONObject().put("resultMsg", "상점 주인만 수정할 수 있습니다.");
            for (String k : new String[] {"title", "cate", "phone", "startTime", "endTime", "holiday"}) s.put(k, req.str(k));
            s.put("consultChat", req.integer("consultChat")).put("location", req.str("area")).put("locationDetail", req.str("areaDetail"))
                    .put("lat", number(req.str("lat"))).put("lng", number(req.str("lng")));
            if (req.files.containsKey("rpImage")) s.put("image", StubServer.keep(req.files.get("rpImage")));
            return new JSONObject().put("resultMsg", "상점 정보가 수정되었습니다.");
        });

        // StoreModifyIntroActivity: no, token, store. result 100 with title and content, 101 with
        // resultMsg when the member does not own the store.
        StubServer.route("/stores/storeContent", req -> {
            JSONObject s = Store.find("store", "store", req.integer("store"));
            if (s == null || !owns(req, s)) return new JSONObject().put("result", 101).put("resultMsg", "상점 주인만 수정할 수 있습니다.");
            return new JSONObject().put("result", 100).put("title", s.optString("title"))
                    .put("content", s.optJSONArray("content") == null ? new JSONArray() : s.getJSONArray("content"));
        });

        // StoreModifyIntroActivity: no, token, store, list (JSON rows no, type, text, sort; a new
        // image row's file comes as the part named by its sort). result 100, 101 not the owner.
        StubServer.route("/stores/scntUpdate", req -> {
            JSONObject s = Store.find("store", "store", req.integer("store"));
            if (s == null || !owns(req, s)) return new JSONObject().put("result", 101);
            s.put("content", content(req));
            return new JSONObject().put("result", 100);
        });

        // StoreQnsdidRegiInfoActivity: store. info.location and info.phone of the store.
        StubServer.route("/stores/storeSimpleInfo", req -> {
            JSONObject s = Store.find("store", "store", req.integer("store"));
            return new JSONObject().put("info", s == null ? new JSONObject() : Store.copy(s, "location", "phone"));
        });

        // QnsdidInfoWriteActivity, StoreQnsdidRegiInfoActivity: type. list of the breeds (no, name).
        StubServer.route("/cd/getCDList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject r : Store.rows("race")) {
                if (r.optInt("type") == req.integer("type")) list.put(Store.copy(r, "no", "name"));
            }
            return new JSONObject().put("list", list);
        });

        // The listing forms: type, no. price, the points a video costs (seed table "price": type, price).
        StubServer.route("/init/getPrice", req -> {
            JSONObject p = Store.find("price", "type", req.integer("type"));
            return p == null ? new JSONObject() : new JSONObject().put("price", p.optInt("price"));
        });

        // Store and trade-center screens, before registering; TempActivity2 (register), the temporary
        // care write and detail screens (chat, apply): no, token. result 100 for a member whose
        // phone is verified (every member here), 101 otherwise.
        StubServer.route("/td/memberAuthCheck", req -> new JSONObject().put("result", MemberRoutes.member(req) != null ? 100 : 101));

        // QnsdidInfoWriteActivity, StoreQnsdidRegiInfoActivity: mb, name, age, ageNum, weight, sex,
        // race (breed number), vac, feature, other, phone, area, price, safeDate, safeMethod,
        // condition, type, detail, title, neuter, open, video, store, rpImage (file), list (content
        // rows; image parts named by sort). result 100 and td, the new listing's number.
        StubServer.route("/td/regiTrade", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 0));
            JSONObject t = new JSONObject().put("mb", m.getInt("mb_no")).put("state", 0).put("sellerType", req.integer("store") > 0 ? 1 : 0)
                    .put("t_regi", new JSONObject().put("time", System.currentTimeMillis()));
            form(req, t);
            t.put("store", req.integer("store")).put("type", req.integer("type")).put("detail", req.integer("detail"))
                    .put("title", req.str("title")).put("content", content(req)).put("home", home(req.integer("type"), req.integer("price")))
                    .put("image", req.files.containsKey("rpImage") ? StubServer.keep(req.files.get("rpImage")) : "");
            Store.add("trade", "trade", t);
            return new JSONObject().put("result", 100).put("td", t.getInt("trade"));
        });

        // QnsdidModifyActivity: no, token, td. title and content of the listing.
        StubServer.route("/td/getTradeContent", req -> {
            JSONObject t = Store.find("trade", "trade", req.integer("td"));
            return t == null ? new JSONObject() : new JSONObject().put("title", t.optString("title"))
                    .put("content", t.optJSONArray("content") == null ? new JSONArray() : t.getJSONArray("content"));
        });

        // QnsdidModifyInfoWriteActivity: no, token, td. info, the form's fields as registered.
        StubServer.route("/td/getProfileInfo", req -> {
            JSONObject t = Store.find("trade", "trade", req.integer("td"));
            if (t == null) return new JSONObject();
            JSONObject race = Store.find("race", "no", t.optInt("raceNo"));
            return new JSONObject().put("info", Store.copy(t, "type", "image", "name", "age", "ageNum", "weight", "sex", "vac", "neuter",
                    "feature", "other", "phone", "location", "safeDate", "safeMethod", "price", "conditions", "open")
                    .put("race", t.optInt("raceNo")).put("raceName", race == null ? "" : race.optString("name")));
        });

        // QnsdidModifyInfoWriteActivity: the registration's fields plus td, title, list. result 100
        // changed, 101 the listing is no longer open, 102 not the writer's.
        StubServer.route("/td/tradeModifyUpdate", req -> {
            JSONObject t = Store.find("trade", "trade", req.integer("td"));
            JSONObject m = MemberRoutes.member(req);
            if (t == null || m == null || t.optInt("mb") != m.getInt("mb_no")) return new JSONObject().put("result", 102);
            if (t.optInt("state") != 0) return new JSONObject().put("result", 101);
            form(req, t);
            t.put("title", req.str("title")).put("content", content(req)).put("home", home(t.optInt("type"), req.integer("price")));
            if (req.files.containsKey("rpImage")) t.put("image", StubServer.keep(req.files.get("rpImage")));
            return new JSONObject().put("result", 100);
        });

        // StoreDetailActivity, TaxiDetailActivity, TradeCenterInfoActivity: no, token, td. result
        // 100 when the writer may still change the listing (still open).
        StubServer.route("/td/updateStatusCheck", req -> {
            JSONObject t = Store.find("trade", "trade", req.integer("td"));
            return new JSONObject().put("result", t != null && writes(req, t) && t.optInt("state") == 0 ? 100 : 101);
        });

        // The same screens: no, token, td. result 100 deleted, 101 not the writer's, 102 no longer
        // open.
        StubServer.route("/td/requestRemoveTd", req -> {
            JSONObject t = Store.find("trade", "trade", req.integer("td"));
            if (t == null || !writes(req, t)) return new JSONObject().put("result", 101);
            if (t.optInt("state") != 0) return new JSONObject().put("result", 102);
            Store.rows("trade").remove(t);
            return new JSONObject().put("result", 100);
        });

        // The same screens: no, token, td. Moves the listing to the top; msg tells the outcome.
        StubServer.route("/td/tradeTimeUpdate", req -> {
            JSONObject t = Store.find("trade", "trade", req.integer("td"));
            if (t == null || !writes(req, t)) return new JSONObject().put("msg", "작성자만 끌어올릴 수 있습니다.");
            t.put("t_regi", new JSONObject().put("time", System.currentTimeMillis()));
            return new JSONObject().put("msg", "게시글을 끌어올렸습니다.");
        });

        // TradeCenterFragment (TradeCenterActivity2, CenterActivity): position (0 adoption, 1
        // notices still running), tell (one shelter's, or empty for all), start, limit. list of
        // the shelters' listings.
        StubServer.route("/td/getCenterList", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : Store.rows("trade")) {
                if (t.optString("careTel").isEmpty() || (!req.str("tell").isEmpty() && !req.str("tell").equals(t.optString("careTel")))) continue;
                if (req.integer("position") == 1 && t.optString("noticeEndDay").isEmpty()) continue;
                rows.add(0, t);
            }
            return new JSONObject().put("list", Store.page(rows, req));
        });

        // TradeCenterInfoActivity, after dialling a shelter: centerCall (its number), centerName,
        // centerAddr. Kept in "centerCall"; the app reads nothing back.
        StubServer.route("/td/centerCall", req -> {
            Store.add("centerCall", "no", new JSONObject().put("tell", req.str("centerCall")).put("name", req.str("centerName"))
                    .put("addr", req.str("centerAddr")).put("time", System.currentTimeMillis()));
            return new JSONObject().put("result", 100);
        });

        // CenterListActivity: s (province), g (district), start, limit. list of the shelters
        // (name, fullAddr, tell, cnt: their listings).
        StubServer.route("/center/centerList", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : Store.rows("center")) {
                if (!req.str("s").isEmpty() && !req.str("s").equals(c.optString("sido"))) continue;
                if (!req.str("g").isEmpty() && !req.str("g").equals(c.optString("gugun"))) continue;
                int cnt = 0;
                for (JSONObject t : Store.rows("trade")) if (c.optString("tell").equals(t.optString("careTel"))) cnt++;
                rows.add(Store.copy(c, "name", "fullAddr", "tell").put("cnt", cnt));
            }
            return new JSONObject().put("list", Store.page(rows, req));
        });

        // TaxiDetailActivity: no, token, store (the taxi), news, type. info (the taxi's fields; tg,
        // its owner) and content (intro rows).
        StubServer.route("/taxis/getTaxiInfo", req -> {
            JSONObject t = Store.find("taxi", "taxi", req.integer("store"));
            if (t == null) return new JSONObject().put("content", new JSONArray());
            JSONObject i = new JSONObject(t.toString()).put("tg", t.optInt("owner"));
            i.remove("content");
            return new JSONObject().put("info", i).put("content", t.optJSONArray("content") == null ? new JSONArray() : t.getJSONArray("content"));
        });

        // TaxiDetailActivity: type (what was tapped), no, tx. The screen ignores the answer.
        StubServer.route("/taxis/click", req -> new JSONObject().put("result", 100));

        // TaxiRegiActivity: no, store (the taxi), title, name, phone, startAddr, startLat, startLng,
        // destinationAddr, destinationLat, destinationLng, race, animalCount, bag, guardian, date,
        // time, memo. resultCode 100 booked; otherwise resultMsg tells why.
        StubServer.route("/taxis/regi", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("resultCode", 101).put("resultMsg", "로그인 후 예약할 수 있습니다.");
            if (Store.find("taxi", "taxi", req.integer("store")) == null) return new JSONObject().put("resultCode", 102).put("resultMsg", "없는 펫택시입니다.");
            JSONObject r = new JSONObject().put("mb", m.getInt("mb_no")).put("tx", req.integer("store")).put("status", "예약 대기").put("reason", "");
            for (String k : new String[] {"title", "name", "phone", "startAddr", "destinationAddr", "race", "bag", "date", "time", "memo"}) r.put(k, req.str(k));
            r.put("animalCount", req.integer("animalCount")).put("guardian", req.integer("guardian")).put("receiver", req.str("name"))
                    .put("receiverCall", req.str("phone"));
            Store.add("taxiReserv", "r", r);
            return new JSONObject().put("resultCode", 100).put("resultMsg", "예약이 접수되었습니다.");
        });

        // TaxiReservActivity: no, token, start, limit. list of the member's bookings, newest first.
        StubServer.route("/taxis/reservList", req -> {
            JSONObject m = MemberRoutes.member(req);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : Store.rows("taxiReserv")) if (m != null && r.optInt("mb") == m.getInt("mb_no")) rows.add(0, r);
            return new JSONObject().put("list", Store.page(rows, req));
        });

        // TaxiRegiActivity (a booking shown): no, tr. resultCode 100 and info, the booking.
        StubServer.route("/taxis/getDetail", req -> {
            JSONObject r = Store.find("taxiReserv", "r", req.integer("tr"));
            if (r == null || r.optInt("mb") != req.integer("no")) return new JSONObject().put("resultCode", 101).put("resultMsg", "예약 정보가 없습니다.");
            return new JSONObject().put("resultCode", 100).put("info", r);
        });

        // TaxiRegiActivity: no, tr. resultMsg, the booking's state.
        StubServer.route("/taxis/getStatus", req -> {
            JSONObject r = Store.find("taxiReserv", "r", req.integer("tr"));
            return new JSONObject().put("resultCode", r == null ? 101 : 100).put("resultMsg", r == null ? "예약 정보가 없습니다." : r.optString("status"));
        });
    }

    /** Stores of the chain brand (0: those of no chain) for a tab (0 any kind). */
    private static JSONArray stores(int brand, int kind) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject s : Store.rows("store")) {
            if (s.optInt("brand") == brand && (kind == 0 || s.optInt("kind") == 0 || s.optInt("kind") == kind)) {
                list.put(Store.copy(s, "store", "type", "image", "title", "cate"));
            }
        }
        return list;
    }

    /** The home lists a listing goes under: free ones under the adoption lists, by animal. */
    private static String home(int type, int price) {
        String animal = type == 102 || type == 106 ? "Dog" : type == 100 || type == 104 ? "Cat" : "Other";
        return price == 0 && !animal.equals("Other") ? "animalAdopt,adopt" + animal : "animal" + animal;
    }

    /** The form fields of a registration or a modification, as the lists and the forms read them. */
    private static void form(Request req, JSONObject t) throws Exception {
        for (String k : new String[] {"name", "age", "weight", "vac", "feature", "other", "phone", "safeDate", "safeMethod", "video"}) t.put(k, req.str(k));
        JSONObject race = Store.find("race", "no", req.integer("race"));
        t.put("ageNum", req.integer("ageNum")).put("sex", req.integer("sex")).put("raceNo", req.integer("race"))
                .put("race", race == null ? "" : race.optString("name")).put("neuter", req.integer("neuter")).put("open", req.integer("open"))
                .put("price", req.integer("price")).put("location", req.str("area")).put("conditions", req.str("condition"));
    }

    /** The content rows of list; a new image row's file (the part named by its sort) is kept. */
    private static JSONArray content(Request req) throws Exception {
        JSONArray list = req.str("list").isEmpty() ? new JSONArray() : new JSONArray(req.str("list"));
        for (int i = 0; i < list.length(); i++) {
            JSONObject row = list.getJSONObject(i);
            byte[] file = req.files.get(String.valueOf(row.optInt("sort")));
            if (row.optInt("type") == 1 && file != null) row.put("text", StubServer.keep(file));
        }
        return list;
    }

    private static boolean owns(Request req, JSONObject store) {
        JSONObject m = MemberRoutes.member(req);
        return m != null && m.optInt("mb_no") == store.optInt("owner");
    }

    private static boolean writes(Request req, JSONObject trade) {
        JSONObject m = MemberRoutes.member(req);
        return m != null && m.optInt("mb_no") == trade.optInt("mb");
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
