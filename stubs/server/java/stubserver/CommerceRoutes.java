// Stand-in for the app's backend: the pet mall (ShopActivity's lists, MallDetailActivity, cart,
// MallBuyActivity, orders) and the gift shop (GiftActivity's lists and purchase).
// Tables: mallCate (cate, name, shopType 1 dog / 0 cat); mallProduct (no, shopType, cate, deal,
// sType, title, oriPrice, price, point, savePoint, image, images [detail images], content, cp,
// sText1, sText2, sColor1, sColor2, dv* delivery fields, option [{options, title, price, point}]);
// mallReview (review, mp, nick, content, date); mallBasket (basket, mb, mp, options, quantity);
// mallOrder (od, mb, odNum, status 0 waiting for payment .. 3 confirmed, title, date, items, the
// delivery fields and totals); mallAddr (an, mb, nick, name, addr, addrDetail, phone);
// giftProduct (product, title, content, image, price, cnt, date); giftOrder (go, mb, product, title,
// content, image, price, code, date, expire). Points are the member's "point".
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class CommerceRoutes {
    static void register() {
        // ShopActivity: no parameters. dogCate and catCate, each [{cate, name}].
        StubServer.route("/malls/getCateList", req -> new JSONObject()
                .put("dogCate", cates(1)).put("catCate", cates(0)));

        // ShopMallListFragment (category, cateList [ids as JSON text], search, shopType) and
        // ShopMallBigDealListFragment (deal 1, shopType): start, limit. list of products.
        StubServer.route("/malls/getList", req -> {
            List<Integer> cateList = new ArrayList<>();
            if (!req.str("cateList").isEmpty()) {
                JSONArray ids = new JSONArray(req.str("cateList"));
                for (int i = 0; i < ids.length(); i++) cateList.add(ids.getInt(i));
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject p : Store.rows("mallProduct")) {
                if (p.optInt("shopType") != req.integer("shopType")) continue;
                if (req.integer("deal") == 1 && p.optInt("deal") != 1) continue;
                if (req.integer("category") > 0 && p.optInt("cate") != req.integer("category")) continue;
                if (!cateList.isEmpty() && !cateList.contains(p.optInt("cate"))) continue;
                if (!p.optString("title").contains(req.str("search"))) continue;
                found.add(p);
            }
            return new JSONObject().put("list", Store.page(found, req));
        });

        // MallDetailActivity: mallNo. list: element 0 carries the product fields and the main image
        // (imageType 0), then one element per detail image (imageType 1); option: the options.
        StubServer.route("/malls/getProductInfo", req -> {
            JSONObject p = Store.find("mallProduct", "no", req.integer("mallNo"));
            if (p == null) return new JSONObject().put("list", new JSONArray()).put("option", new JSONArray());
            JSONArray list = new JSONArray().put(new JSONObject(p.toString()).put("imageType", 0));
            JSONArray images = p.optJSONArray("images");
            for (int i = 0; images != null && i < images.length(); i++) {
                list.put(new JSONObject().put("imageType", 1).put("image", images.getString(i)));
            }
            return new JSONObject().put("list", list).put("option", p.optJSONArray("option") != null ? p.getJSONArray("option") : new JSONArray());
        });

        // NewMallReviewFragment: mp, start, limit. list of reviews (nick, content, date) newest first.
        StubServer.route("/malls/getReviewList", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject r : Store.rows("mallReview")) if (r.optInt("mp") == req.integer("mp")) found.add(0, r);
            return new JSONObject().put("list", Store.page(found, req));
        });

        // MallDetailActivity: o, [{mp, option, quantity}] as JSON text. result 100 added, 102 added
        // but for products or options that cannot be ordered, 404 the token does not hold.
        StubServer.route("/malls/addBasket", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 404);
            JSONArray o = new JSONArray(req.str("o"));
            int result = 100;
            for (int i = 0; i < o.length(); i++) {
                JSONObject line = o.getJSONObject(i);
                if (product(line.optInt("mp")) == null || (line.optInt("option") > 0 && option(line.optInt("mp"), line.optInt("option")) == null)) {
                    result = 102;
                    continue;
                }
                Store.add("mallBasket", "basket", new JSONObject().put("mb", m.getInt("mb_no")).put("mp", line.optInt("mp"))
                        .put("options", line.optInt("option")).put("quantity", Math.max(1, line.optInt("quantity"))));
            }
            return new JSONObject().put("result", result);
        });

        // MallCartActivity: the member's cart lines, with the product's and the option's fields.
        StubServer.route("/malls/cartList", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 404));
            JSONArray list = new JSONArray();
            for (JSONObject b : Store.rows("mallBasket")) if (b.optInt("mb") == m.getInt("mb_no")) list.put(basketLine(b));
            return new JSONObject().put("list", list);
        });

        // MallCartActivity: basket, quantity. result the basket changed (0 none) and qt its quantity.
        StubServer.route("/malls/cartUpdate", req -> {
            JSONObject b = ownBasket(req);
            if (b == null) return new JSONObject().put("result", 0);
            b.put("quantity", Math.max(1, req.integer("quantity")));
            return new JSONObject().put("result", b.getInt("basket")).put("qt", b.getInt("quantity"));
        });

        // MallCartActivity: basket. result the basket removed (0 none).
        StubServer.route("/malls/cartRemove", req -> {
            JSONObject b = ownBasket(req);
            if (b == null) return new JSONObject().put("result", 0);
            Store.rows("mallBasket").remove(b);
            return new JSONObject().put("result", b.getInt("basket"));
        });

        // MallBuyActivity: mp, type (0 one product, 1 options, 2 cart lines), options (option numbers
        // or basket ids, comma-terminated). recent (the last order's delivery), credit (points), and
        // info (type 0), list (type 1: one entry per option) or basket (type 2: the cart lines).
        StubServer.route("/malls/getProductDetailInfo", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 404));
            JSONObject out = new JSONObject().put("credit", m.getInt("point"));
            for (int i = Store.rows("mallOrder").size() - 1; i >= 0; i--) {
                JSONObject od = Store.rows("mallOrder").get(i);
                if (od.optInt("mb") == m.getInt("mb_no")) {
                    out.put("recent", new JSONObject().put("name", od.optString("name")).put("phone", od.optString("phone"))
                            .put("addr", od.optString("addr")).put("addrDetail", od.optString("addrDetail")));
                    break;
                }
            }
            JSONObject p = product(req.integer("mp"));
            if (req.integer("type") == 0 && p != null) {
                out.put("info", new JSONObject().put("cp", p.optInt("cp")).put("price", p.optInt("price")).put("point", p.optInt("point"))
                        .put("title", p.optString("title")).put("image", p.optString("image")));
            } else if (req.integer("type") == 1 && p != null) {
                JSONArray list = new JSONArray();
                for (String no : ids(req.str("options"))) {
                    JSONObject op = option(p.getInt("no"), Integer.parseInt(no));
                    if (op != null) {
                        list.put(new JSONObject().put("options", op.getInt("options")).put("cp", p.optInt("cp")).put("price", op.optInt("price"))
                                .put("point", op.optInt("point")).put("optionTitle", op.optString("title")).put("title", p.optString("title"))
                                .put("image", p.optString("image")));
                    }
                }
                out.put("list", list);
            } else if (req.integer("type") == 2) {
                JSONArray list = new JSONArray();
                for (String no : ids(req.str("options"))) {
                    JSONObject b = Store.find("mallBasket", "basket", no);
                    if (b != null && b.optInt("mb") == m.getInt("mb_no")) list.put(basketLine(b));
                }
                out.put("basket", list);
            }
            return out;
        });

        // MallBuyActivity: the member's saved delivery addresses.
        StubServer.route("/malls/getProductMyAddr", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 404));
            JSONArray list = new JSONArray();
            for (JSONObject a : Store.rows("mallAddr")) if (a.optInt("mb") == m.getInt("mb_no")) list.put(a);
            return new JSONObject().put("list", list);
        });

        // MallBuyActivity: an. result 100 removed, 101 not the member's.
        StubServer.route("/malls/getProductRemoveMyAddr", req -> {
            JSONObject m = MemberRoutes.member(req);
            JSONObject a = Store.find("mallAddr", "an", req.integer("an"));
            if (m == null || a == null || a.optInt("mb") != m.getInt("mb_no")) return new JSONObject().put("result", 101);
            Store.rows("mallAddr").remove(a);
            return new JSONObject().put("result", 100);
        });

        // MallBuyActivity: addr, addrDetail, name, phone, memo, an (depositor), use (points used),
        // ttPrice, ttDPrice, saveAddrNick, o [{mp, cp, option, price, point, quantity}], type, mp,
        // basket [{basket}]. result 100 ordered (num, the order number), 404 token, 101 nothing to
        // order, 200 too few points, 202 a price differs from the product's current one. Payment is
        // by bank transfer: the order waits for it (status 0).
        StubServer.route("/malls/productBuy", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new JSONObject().put("result", 404);
            JSONArray o = req.str("o").isEmpty() ? new JSONArray() : new JSONArray(req.str("o"));
            if (o.length() == 0) return new JSONObject().put("result", 101);
            JSONArray items = new JSONArray();
            for (int i = 0; i < o.length(); i++) {
                JSONObject line = o.getJSONObject(i);
                JSONObject p = product(line.optInt("mp"));
                JSONObject op = line.optInt("option") > 0 ? option(line.optInt("mp"), line.optInt("option")) : null;
                if (p == null || (line.optInt("option") > 0 && op == null)) return new JSONObject().put("result", 101);
                if ((op != null ? op : p).optInt("price") != line.optInt("price")) return new JSONObject().put("result", 202);
                items.put(new JSONObject().put("mp", p.getInt("no")).put("name", p.optString("title")).put("optionName", op != null ? op.optString("title") : "")
                        .put("price", line.optInt("price")).put("point", line.optInt("point")).put("quantity", line.optInt("quantity"))
                        .put("image", p.optString("image")));
            }
            int use = req.integer("use");
            if (use > m.getInt("point")) return new JSONObject().put("result", 200);
            m.put("point", m.getInt("point") - use);
            if (req.integer("type") == 2 && !req.str("basket").isEmpty()) {
                JSONArray baskets = new JSONArray(req.str("basket"));
                for (int i = 0; i < baskets.length(); i++) {
                    JSONObject b = Store.find("mallBasket", "basket", baskets.getJSONObject(i).optInt("basket"));
                    if (b != null && b.optInt("mb") == m.getInt("mb_no")) Store.rows("mallBasket").remove(b);
                }
            }
            if (!req.str("saveAddrNick").isEmpty()) {
                Store.add("mallAddr", "an", new JSONObject().put("mb", m.getInt("mb_no")).put("nick", req.str("saveAddrNick"))
                        .put("name", req.str("name")).put("addr", req.str("addr")).put("addrDetail", req.str("addrDetail")).put("phone", req.str("phone")));
            }
            int totalPoint = 0;
            for (int i = 0; i < items.length(); i++) totalPoint += items.getJSONObject(i).getInt("point") * items.getJSONObject(i).getInt("quantity");
            String title = items.getJSONObject(0).getString("name") + (items.length() > 1 ? " 외 " + (items.length() - 1) + "건" : "");
            JSONObject od = Store.add("mallOrder", "od", new JSONObject().put("mb", m.getInt("mb_no")).put("status", 0).put("title", title)
                    .put("date", new SimpleDateFormat("yyyy.MM.dd").format(new Date())).put("items", items)
                    .put("totalPrice", req.integer("ttPrice")).put("deliveryPrice", req.integer("ttDPrice")).put("totalPoint", totalPoint)
                    .put("usePoint", use).put("bName", req.str("an")).put("name", req.str("name")).put("phone", req.str("phone"))
                    .put("addr", req.str("addr")).put("addrDetail", req.str("addrDetail")).put("memo", req.str("memo")).put("dvC", "").put("dvNum", ""));
            od.put("odNum", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", od.getInt("od")));
            return new JSONObject().put("result", 100).put("num", od.getString("odNum"));
        });

        // OrderListActivity: start, limit. The member's orders newest first (od, status, odNum, title, date).
        StubServer.route("/malls/orderList", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 404));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject od : Store.rows("mallOrder")) {
                if (od.optInt("mb") == m.getInt("mb_no")) {
                    found.add(0, new JSONObject().put("od", od.getInt("od")).put("status", od.getInt("status")).put("odNum", od.getString("odNum"))
                            .put("title", od.getString("title")).put("date", od.getString("date")));
                }
            }
            return new JSONObject().put("list", Store.page(found, req));
        });

        // OrderDetailActivity: tp 0 looks the order up by od, tp 1 by num. totalInfo and orderList.
        StubServer.route("/malls/orderDetail", req -> {
            JSONObject od = ownOrder(req);
            if (od == null) return new JSONObject();
            JSONObject info = new JSONObject(od.toString());
            info.remove("items");
            return new JSONObject().put("totalInfo", info).put("orderList", od.getJSONArray("items"));
        });

        // OrderDetailActivity: od, type 3 confirm (the points are credited), 4 exchange, 5 return;
        // allowed once the order was sent (status 2). result 100 with tp the new status, 101 not allowed.
        StubServer.route("/malls/orderStatus", req -> {
            JSONObject m = MemberRoutes.member(req);
            JSONObject od = Store.find("mallOrder", "od", req.integer("od"));
            int type = req.integer("type");
            if (m == null || od == null || od.optInt("mb") != m.getInt("mb_no")) return new StubServer.Reply(401, new JSONObject().put("result", 404));
            if (od.getInt("status") != 2 || type < 3 || type > 5) return new JSONObject().put("result", 101);
            od.put("status", type);
            if (type == 3) MemberRoutes.credit(m, od.optInt("totalPoint"), "구매 확정: " + od.optString("title"));
            return new JSONObject().put("result", 100).put("tp", type);
        });

        // GiftListFragment: start, limit, pos. The gift products (product, title, content, image,
        // price, cnt, date {time}).
        StubServer.route("/gift/productList", req -> new JSONObject().put("list", Store.page(Store.rows("giftProduct"), req)));

        // GiftListFragment: product. Paid with points; resultMsg tells how it went.
        StubServer.route("/gift/productBuy", req -> {
            JSONObject m = MemberRoutes.member(req);
            JSONObject g = Store.find("giftProduct", "product", req.integer("product"));
            if (m == null) return new JSONObject().put("resultMsg", "회원 인증에 실패했습니다.\n다시 로그인해 주세요.");
            if (g == null || g.optInt("cnt") <= 0) return new JSONObject().put("resultMsg", "해당 상품은 현재 품절 상태입니다.");
            if (m.getInt("point") < g.optInt("price")) return new JSONObject().put("resultMsg", "포인트가 부족합니다.");
            m.put("point", m.getInt("point") - g.optInt("price"));
            g.put("cnt", g.optInt("cnt") - 1);
            JSONObject order = Store.add("giftOrder", "go", new JSONObject().put("mb", m.getInt("mb_no")).put("product", g.getInt("product"))
                    .put("title", g.optString("title")).put("content", g.optString("content")).put("image", g.optString("image"))
                    .put("price", g.optInt("price")).put("date", new JSONObject().put("time", System.currentTimeMillis()))
                    .put("expire", new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() + 90L * 24 * 3600 * 1000))));
            order.put("code", ean13(String.format("880%09d", order.getInt("go"))));
            return new JSONObject().put("resultMsg", "구매가 완료되었습니다.\n구매/선물내역에서 확인해 주세요.");
        });

        // GiftBuyFragment: start, limit, pos. The member's purchased gifts newest first, with code.
        StubServer.route("/gift/productMyList", req -> {
            JSONObject m = MemberRoutes.member(req);
            if (m == null) return new StubServer.Reply(401, new JSONObject().put("result", 404));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : Store.rows("giftOrder")) if (g.optInt("mb") == m.getInt("mb_no")) found.add(0, g);
            return new JSONObject().put("list", Store.page(found, req));
        });
    }

    private static JSONArray cates(int shopType) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject c : Store.rows("mallCate")) if (c.optInt("shopType") == shopType) out.put(c);
        return out;
    }

    private static JSONObject product(int no) {
        return Store.find("mallProduct", "no", no);
    }

    private static JSONObject option(int mp, int options) throws Exception {
        JSONObject p = product(mp);
        JSONArray list = p != null ? p.optJSONArray("option") : null;
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.getJSONObject(i).optInt("options") == options) return list.getJSONObject(i);
        }
        return null;
    }

    /** A cart line as MallCartActivity and MallBuyActivity read it. */
    private static JSONObject basketLine(JSONObject b) throws Exception {
        JSONObject p = product(b.getInt("mp"));
        JSONObject op = option(b.getInt("mp"), b.optInt("options"));
        JSONObject out = new JSONObject().put("basket", b.getInt("basket")).put("mp", b.getInt("mp")).put("quantity", b.getInt("quantity"))
                .put("options", b.optInt("options"));
        if (p != null) {
            out.put("cp", p.optInt("cp")).put("price", p.optInt("price")).put("oriPrice", p.optInt("oriPrice")).put("point", p.optInt("point"))
                    .put("title", p.optString("title")).put("image", p.optString("image"));
        }
        if (op != null) {
            out.put("optionTitle", op.optString("title")).put("optionPrice", op.optInt("price")).put("optionPoint", op.optInt("point"))
                    .put("optionOriPrice", op.optInt("oriPrice"));
        }
        return out;
    }

    private static JSONObject ownBasket(Request req) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        JSONObject b = Store.find("mallBasket", "basket", req.integer("basket"));
        return m == null || b == null || b.optInt("mb") != m.getInt("mb_no") ? null : b;
    }

    private static JSONObject ownOrder(Request req) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        JSONObject od = req.integer("tp") == 1 ? Store.find("mallOrder", "odNum", req.str("num")) : Store.find("mallOrder", "od", req.integer("od"));
        return m == null || od == null || od.optInt("mb") != m.getInt("mb_no") ? null : od;
    }

    /** The numbers of a comma-terminated list such as "3,7,". */
    private static List<String> ids(String list) {
        List<String> out = new ArrayList<>(Arrays.asList(list.split(",")));
        out.removeIf(String::isEmpty);
        return out;
    }

    /** twelve digits and their EAN-13 check digit. */
    private static String ean13(String twelve) {
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (twelve.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return twelve + (10 - sum % 10) % 10;
    }
}
