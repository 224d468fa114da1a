// Stand-in for the app's backend: lost pets (list, map list, detail, register, solved, comments,
// alerts) and used goods (list, detail, register, modify, status, delete, comments), with the
// used-goods category list, the map's top notice, favorites and the maps geocoding the lost screens
// and the shelter map call (the breed list, the member check and the comment post are
// ListingRoutes' and TempRoutes').
// Tables: "lost" (rows as LostListFragment / LostDetailActivity parse them, plus tg, the owner's
// mb_no), "lostPush" (push, mb, lost, see, safe, amtp, race, addr), "used" (as UsedListFragment /
// UsedDetailActivity parse them, plus tm, the seller, c, the category number, content, the body
// rows, and deleted), "favorite" (mb, td), "topNotice" (type, noti); comments are TempRoutes'
// "comment" rows of cmType 24 (lost) and 23 (used).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the handlers for lost pets, lost-pet alerts, favorites, the top notice, geocoding and used
 * goods, working on the Store tables "lost", "lostPush", "used", "favorite" and "topNotice", and
 * reading the "race", "center" and "store" tables and TempRoutes' comment rows. Lists copy a table
 * and reverse it, so the last row added or moved comes first; inArea then filters by matching the
 * search words in order as word prefixes of the row's address, and Store.page cuts the result. A
 * used item is never removed from its table: deletion sets deleted to 1, and owned, the lists and
 * the detail handlers skip such rows, while timeUpdate moves the row to the end of the table so
 * that it lists first. Geocoding tries, in order, a shelter's exact fullAddr, then a lost pet's
 * area with or without areaDetail, then a store's location with or without locationDetail, and
 * skips any candidate whose latitude is 0; with no match it answers ZERO_RESULTS.
 */
public final class LostUsedRoutes {
    /** useds/getCdList: the same categories for every product kind (amtp 0 to 5). */
    private static final String[] USED_CATEGORIES = {"사료", "간식", "장난감", "용품", "의류", "기타"};
    private static final String[] ANIMALS = {"강아지", "고양이"};

    static void register() {
        // LostMapFragment, LostMapActivity: type. noti, the notice shown above the map ("" for none).
        StubServer.route("/noti/topNotice", req -> {
            JSONObject n = Store.find("topNotice", "type", req.str("type"));
            return new JSONObject().put("noti", n == null ? "" : n.optString("noti"));
        });

        // LostRegiActivity (multipart): tp, amtp, race (breed number), gender, age, name, feature,
        // phone, reward, date, time, area, areaDetail, lat, lng, image0..image4. result 100 stored.
        StubServer.route("/losts/regi", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return result(101, "로그인이 필요합니다.");
            JSONObject row = new JSONObject().put("tg", m.getInt("mb_no")).put("tp", req.integer("tp"))
                    .put("amtp", req.integer("amtp")).put("race", breedName(req.integer("race")))
                    .put("gender", req.integer("gender")).put("status", 0);
            for (String k : new String[] {"age", "name", "feature", "phone", "reward", "date", "time", "area", "areaDetail"}) {
                row.put(k, req.str(k));
            }
            row.put("lat", number(req.str("lat"))).put("lng", number(req.str("lng")));
            List<String> images = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                if (req.files.containsKey("image" + i)) images.add(StubServer.keep(req.files.get("image" + i)));
            }
            for (int i = 0; i < 5; i++) row.put("image" + (i + 1), i < images.size() ? images.get(i) : "");
            row.put("image", images.isEmpty() ? "" : images.get(0));
            row.put("updateTime", new JSONObject().put("time", System.currentTimeMillis()));
            Store.add("lost", "lost", row);
            return result(100, "등록되었습니다.");
        });

        // LostListFragment: start, limit, tp (-1 all, 0 lost, 1 seen, 2 in care, 3 the member's
        // own), addr ("sido gugun" from the address search). list, newest first.
        StubServer.route("/losts/list", req -> {
            JSONObject m = MemberRoutes.member(req);
            int tp = req.integer("tp");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject r : newestFirst("lost")) {
                if (tp == 3 ? m == null || r.getInt("tg") != m.getInt("mb_no") : tp >= 0 && r.getInt("tp") != tp) continue;
                if (inArea(r.getString("area"), req.str("addr"))) found.add(r);
            }
            return new JSONObject().put("list", Store.page(found, req));
        });

        // LostMapFragment, LostMapActivity: addr ("sido gugun" of the map's centre). list with lat, lng.
        StubServer.route("/losts/simpleList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject r : newestFirst("lost")) {
                if (!req.str("addr").trim().isEmpty() && inArea(r.getString("area"), req.str("addr"))) list.put(r);
            }
            return new JSONObject().put("list", list);
        });

        // LostDetailActivity: lost. info (no info for an unknown number); ck 1 when it is a favorite.
        StubServer.Route detail = req -> {
            JSONObject r = Store.find("lost", "lost", req.integer("lost"));
            if (r == null) return new JSONObject();
            JSONObject info = new JSONObject(r.toString());
            JSONObject m = MemberRoutes.member(req);
            info.put("ck", m != null && favorite(m, r.getInt("lost")) != null ? 1 : 0);
            return new JSONObject().put("info", info);
        };
        StubServer.route("/losts/getLostInfo", detail);
        StubServer.route("/losts/getLostInfoAuth", detail);

        // LostDetailActivity's setting dialog ("해결 완료!"): lost, tp. The owner sets the status.
        StubServer.route("/losts/statusUpdate", req -> {
            JSONObject m = MemberRoutes.member(req);
            JSONObject r = Store.find("lost", "lost", req.integer("lost"));
            if (m == null || r == null || r.getInt("tg") != m.getInt("mb_no")) return result(101, "작성자만 변경할 수 있습니다.");
            r.put("status", req.integer("tp"));
            return result(100, "해결 완료로 변경되었습니다.");
        });

        // LostCommentFragment: td (the lost number), start, limit. UsedCommentFragment: the same
        // for a used item. list of comments, each reply after the comment it answers.
        StubServer.route("/losts/cmList", req -> new JSONObject().put("list", Store.page(comments(24, req.integer("td")), req)));
        StubServer.route("/cm/usedCmList", req -> new JSONObject().put("list", Store.page(comments(23, req.integer("td")), req)));

        // Lost and used detail screens (and other screens' listings): td, favorite 1 add / 0 remove.
        // result 1 when it is a favorite afterwards, 0 when not.
        StubServer.route("/td/favorite", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 0));
            JSONObject f = favorite(m, req.integer("td"));
            if (req.integer("favorite") == 1 && f == null) Store.rows("favorite").add(new JSONObject().put("mb", m.getInt("mb_no")).put("td", req.integer("td")));
            if (req.integer("favorite") == 0 && f != null) Store.rows("favorite").remove(f);
            return new JSONObject().put("result", req.integer("favorite") == 1 ? 1 : 0);
        });

        // LostPushActivity: start, limit. The member's alert areas, newest first.
        StubServer.route("/losts/getPushList", req -> {
            JSONObject m = MemberRoutes.member(req);
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject r : newestFirst("lostPush")) if (m != null && r.getInt("mb") == m.getInt("mb_no")) mine.add(r);
            return new JSONObject().put("list", Store.page(mine, req));
        });

        // LostPushActivity (with LostPushRegiActivity's choice): typeLost, typeSee, typeSafe,
        // amtp, race (0 every breed), list [{"addr": ...}]. One alert per area.
        StubServer.route("/losts/pushRegi", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return result(101, "로그인이 필요합니다.");
            JSONArray list = new JSONArray(req.str("list").isEmpty() ? "[]" : req.str("list"));
            for (int i = 0; i < list.length(); i++) {
                Store.add("lostPush", "push", new JSONObject().put("mb", m.getInt("mb_no")).put("lost", req.integer("typeLost"))
                        .put("see", req.integer("typeSee")).put("safe", req.integer("typeSafe"))
                        .put("amtp", ANIMALS[req.integer("amtp") == 0 ? 0 : 1])
                        .put("race", req.integer("race") == 0 ? "" : breedName(req.integer("race")))
                        .put("addr", list.getJSONObject(i).optString("addr")));
            }
            return result(100, "알림이 등록되었습니다.");
        });

        // LostPushActivity's row: push. The member's alert is removed.
        StubServer.route("/losts/pushRemove", req -> {
            JSONObject m = MemberRoutes.member(req);
            JSONObject r = Store.find("lostPush", "push", req.integer("push"));
            if (m == null || r == null || r.getInt("mb") != m.getInt("mb_no")) return result(101, "삭제할 수 없습니다.");
            Store.rows("lostPush").remove(r);
            return result(100, "알림이 삭제되었습니다.");
        });

        // Maps geocoding (LostRegiActivity, LostMapFragment, LostMapActivity, TradeCenterMapFragment,
        // TaxiRegiMapActivity): address. The place of the shelter ("center" of ListingRoutes) at that
        // fullAddr, of a lost pet registered at that address ("area" or "area areaDetail"), or of a
        // store ("location" or "location locationDetail"), else ZERO_RESULTS.
        StubServer.route("/maps/api/geocode/json", req -> {
            String address = req.str("address").trim().replaceAll("\\s+", " ");
            for (JSONObject c : Store.rows("center")) {
                if (address.equals(c.getString("fullAddr")) && c.has("lat")) return geocoded(address, c.getDouble("lat"), c.getDouble("lng"));
            }
            for (JSONObject r : newestFirst("lost")) {
                String area = r.getString("area").trim(), full = (area + " " + r.getString("areaDetail")).trim();
                if (!address.isEmpty() && (address.equals(area) || address.equals(full)) && r.getDouble("lat") != 0) {
                    return geocoded(full, r.getDouble("lat"), r.getDouble("lng"));
                }
            }
            for (JSONObject s : Store.rows("store")) {
                String location = s.optString("location").trim(), full = (location + " " + s.optString("locationDetail")).trim();
                if (!address.isEmpty() && (address.equals(location) || address.equals(full)) && s.optDouble("lat", 0) != 0) {
                    return geocoded(full, s.getDouble("lat"), s.getDouble("lng"));
                }
            }
            return new JSONObject().put("status", "ZERO_RESULTS").put("results", new JSONArray());
        });

        // UsedRegiInfoActivity, UsedModifyInfoActivity: type (product kind). list of {no, name}.
        StubServer.route("/useds/getCdList", req -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < USED_CATEGORIES.length; i++) list.put(new JSONObject().put("no", i + 1).put("name", USED_CATEGORIES[i]));
            return new JSONObject().put("list", list);
        });

        // UsedRegiInfoActivity (multipart): mb, title, amtp, cate, ps, stp, area, dp, price, amount,
        // rpImage, list [{no, type, text, sort}] with the images as parts "1", "2", ... by sort.
        StubServer.route("/useds/regiNew", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return result(101, "로그인이 필요합니다.");
            JSONObject row = new JSONObject().put("tm", m.getInt("mb_no")).put("nick", m.getString("nick")).put("state", 0).put("deleted", 0);
            usedFields(row, req);
            row.put("date", new JSONObject().put("time", System.currentTimeMillis()));
            Store.add("used", "used", row);
            return result(100, "등록되었습니다.");
        });

        // UsedModifyInfoActivity (multipart): ud and the fields of regiNew; rpImage only when a new
        // one was picked. The seller's item is rewritten.
        StubServer.route("/useds/updateNewNew", req -> {
            JSONObject r = owned(req, req.integer("ud"));
            if (r == null) return result(101, "판매자만 수정할 수 있습니다.");
            usedFields(r, req);
            return result(100, "수정되었습니다.");
        });

        // UsedListFragment: start, limit, pos (0 every item, 1 the member's own), sido, gugun,
        // dog, cat, other (1 = show that kind; none set shows every kind). list, newest first.
        StubServer.Route usedList = req -> {
            JSONObject m = MemberRoutes.member(req);
            boolean anyKind = req.integer("dog") + req.integer("cat") + req.integer("other") > 0;
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject r : newestFirst("used")) {
                if (r.getInt("deleted") == 1) continue;
                if (req.integer("pos") == 1 && (m == null || r.getInt("tm") != m.getInt("mb_no"))) continue;
                int amtp = r.getInt("amtp");
                String kind = amtp == 1 ? "dog" : amtp == 0 ? "cat" : "other";
                if (anyKind && req.integer(kind) != 1) continue;
                if (inArea(r.getString("location"), (req.str("sido") + " " + req.str("gugun")).trim())) found.add(r);
            }
            return new JSONObject().put("list", Store.page(found, req));
        };
        StubServer.route("/useds/getList", usedList);
        StubServer.route("/useds/getListAuth", usedList);

        // UsedDetailActivity, UsedModifyInfoActivity: used. info (tm the seller, ck 1 for the
        // seller, c the category number) and content; nothing for an unknown or deleted item.
        StubServer.Route usedInfo = req -> {
            JSONObject r = Store.find("used", "used", req.integer("used"));
            if (r == null || r.getInt("deleted") == 1) return new JSONObject();
            JSONObject m = MemberRoutes.member(req);
            JSONObject info = new JSONObject(r.toString()).put("ck", m != null && r.getInt("tm") == m.getInt("mb_no") ? 1 : 0).put("wr", 0);
            info.remove("content");
            return new JSONObject().put("info", info).put("content", r.getJSONArray("content"));
        };
        StubServer.route("/useds/getUsedInfo", usedInfo);
        StubServer.route("/useds/getUsedInfoAuth", usedInfo);

        // UsedModifyActivity: used. result 100 with title and content for the seller, else 101.
        StubServer.route("/useds/getUsedContent", req -> {
            JSONObject r = owned(req, req.integer("used"));
            if (r == null) return result(101, "판매자만 수정할 수 있습니다.");
            return result(100, "").put("title", r.getString("title")).put("content", r.getJSONArray("content"));
        });

        // UsedDetailActivity's seller bar (and LostDetailActivity's): used, type 0 status / 1
        // delete / 2 modify. result 100 with that type for the seller, else 101 with a message.
        StubServer.route("/useds/wtcheck", req -> {
            if (owned(req, req.integer("used")) == null) return result(101, "작성자만 이용할 수 있습니다.");
            return result(100, "").put("type", req.integer("type"));
        });

        // UsedDetailActivity's status dialog: used, tp 1 on sale / 2 trading / 3 sold (timeUpdate:
        // tp 0, the listing moves up). The list shows state tp - 1.
        StubServer.route("/useds/statusUpdate", req -> {
            JSONObject r = owned(req, req.integer("used"));
            if (r == null) return result(101, "판매자만 변경할 수 있습니다.");
            r.put("state", req.integer("tp") - 1);
            return result(100, "상태가 변경되었습니다.");
        });
        StubServer.route("/useds/timeUpdate", req -> {
            JSONObject r = owned(req, req.integer("used"));
            if (r == null) return result(101, "판매자만 변경할 수 있습니다.");
            r.put("date", new JSONObject().put("time", System.currentTimeMillis()));
            Store.rows("used").remove(r);
            Store.rows("used").add(r);
            return result(100, "끌어올렸습니다.");
        });

        // UsedDetailActivity's delete confirmation: ud. The seller's item is taken off the lists.
        StubServer.route("/useds/udDelete", req -> {
            JSONObject r = owned(req, req.integer("ud"));
            if (r == null) return result(101, "판매자만 삭제할 수 있습니다.");
            r.put("deleted", 1);
            return result(100, "삭제되었습니다.");
        });
    }

    private static JSONObject result(int result, String msg) throws Exception {
        return new JSONObject().put("result", result).put("resultMsg", msg);
    }

    /** The name of a breed of the table "race" (ListingRoutes serves it as cd/getCDList). */
    private static String breedName(int no) {
        JSONObject race = Store.find("race", "no", no);
        return race == null ? "" : race.optString("name");
    }

    /** A geocoding answer with one result at lat, lng. */
    private static JSONObject geocoded(String address, double lat, double lng) throws Exception {
        JSONObject location = new JSONObject().put("lat", lat).put("lng", lng);
        return new JSONObject().put("status", "OK").put("results", new JSONArray()
                .put(new JSONObject().put("formatted_address", address).put("geometry", new JSONObject().put("location", location))));
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JSONObject> newestFirst(String table) {
        List<JSONObject> out = new ArrayList<>(Store.rows(table));
        java.util.Collections.reverse(out);
        return out;
    }

    /** Whether the place lies in the area searched: each word of it ("전체" for any) starts a word of the place. */
    private static boolean inArea(String place, String searched) {
        String[] words = place.split(" ");
        int at = 0;
        for (String w : searched.trim().split("\\s+")) {
            if (w.isEmpty() || w.equals("전체") || w.equals("null")) continue;
            while (at < words.length && !words[at].startsWith(w) && !w.startsWith(words[at].replaceAll("(시|도)$", ""))) at++;
            if (at++ >= words.length) return false;
        }
        return true;
    }

    private static JSONObject favorite(JSONObject m, int td) throws Exception {
        for (JSONObject f : Store.rows("favorite")) {
            if (f.getInt("mb") == m.getInt("mb_no") && f.getInt("td") == td) return f;
        }
        return null;
    }

    /** Comments as TempRoutes keeps them (table "comment"): each first-level comment, then its replies. */
    private static List<JSONObject> comments(int cmType, int board) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.rows(TempRoutes.COMMENT)) {
            if (c.optInt("cmType") != cmType || c.optInt("board") != board || c.optInt("parent") != 0) continue;
            out.add(c);
            for (JSONObject r : Store.rows(TempRoutes.COMMENT)) {
                if (r.optInt("parent") == c.getInt("no")) out.add(new JSONObject(r.toString()).put("re_mb_nick", c.optString("nick")));
            }
        }
        return out;
    }

    /** The used item numbered no when the request's member sells it, else null. */
    private static JSONObject owned(Request req, int no) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        JSONObject r = Store.find("used", "used", no);
        return m == null || r == null || r.getInt("deleted") == 1 || r.getInt("tm") != m.getInt("mb_no") ? null : r;
    }

    private static void usedFields(JSONObject row, Request req) throws Exception {
        int cate = req.integer("cate");
        row.put("title", req.str("title")).put("amtp", req.integer("amtp")).put("c", cate)
                .put("cate", cate >= 1 && cate <= USED_CATEGORIES.length ? USED_CATEGORIES[cate - 1] : "")
                .put("productStatus", req.integer("ps")).put("sellType", req.integer("stp")).put("location", req.str("area"))
                .put("deliveryPay", req.integer("dp")).put("price", req.integer("price")).put("amount", req.integer("amount"));
        if (req.files.containsKey("rpImage")) row.put("image", StubServer.keep(req.files.get("rpImage")));
        else if (!row.has("image")) row.put("image", "");
        JSONArray list = new JSONArray(req.str("list").isEmpty() ? "[]" : req.str("list"));
        JSONArray content = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject e = list.getJSONObject(i);
            String sort = String.valueOf(e.optInt("sort", i + 1));
            String text = e.optInt("type") == 1 && req.files.containsKey(sort) ? StubServer.keep(req.files.get(sort)) : e.optString("text");
            content.put(new JSONObject().put("no", i + 1).put("type", e.optInt("type")).put("text", text).put("sort", i + 1));
        }
        row.put("content", content);
    }
}
