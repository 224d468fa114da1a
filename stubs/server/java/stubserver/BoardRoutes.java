// Stand-in for the app's backend: the boards (boasts, free board, questions, sharing, adoption
// wishes, tips, humour, local groups, suggestions), their posts and likes. Posts live in the
// tables "boast" and "question" (the home lists read them; question posts, types 2 4 5 10, go to
// "question"), numbered together under bst: tp (post type), mb (writer), nick, title, content
// (first text block), image (first image), list (the blocks: no, type 0 text / 1 image, text,
// sort, thumbText), addr, addrDetail, cnt (views), likes (members who liked), db_regi.time.
// Comments are the rows of "comment" that the one /boast/commentRegi keeps with cmType 0 and
// board the post. The attendance calendar's days are listed
// here; its check-in is served with the adoption routes (SocialRoutes).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BoardRoutes {
    private static final List<Integer> QUESTION = Arrays.asList(2, 4, 5, 10);
    /** Post types of the cat (category 1), dog (2) and other (3) kinds on the three-kind boards. */
    private static final List<List<Integer>> KINDS = Arrays.asList(Arrays.asList(0, 2, 4), Arrays.asList(1, 3, 5), Arrays.asList(8, 9, 10));

    static void register() {
        // BoastFragment, FunFragment (newGetList), TipFragment (getTipList), HoneyTipFragment
        // (getHoneyTipList), PublicRequestFragment (getRequestList): start, limit, search, tp (board),
        // bp (tab), ct (category). list of posts newest first: bst, tp, title, content, image, nick,
        // db_regi.time, cnt, commentCnt, likeCnt.
        // Tabs (bp): 0 all, 1 best on the tip and humour boards, else friends; the last tab My
        // (2, or 3 on the humour board, whose friends tab is 2).
        StubServer.route("/boast/newGetList", req -> list(req, req.integer("tp"), req.integer("tp") == 102));
        StubServer.route("/boast/getTipList", req -> list(req, req.integer("tp"), true));
        // The honey-tip board is opened with no type; its posts are written as type 31.
        StubServer.route("/boast/getHoneyTipList", req -> list(req, 31, true));
        StubServer.route("/boast/getRequestList", req -> list(req, 500, true));

        // CatShopActivity (dtp 1), DogShopActivity (dtp 0): tp 1 (the shop). banner, the rows of
        // "banner" kept for that page (tp, dtp; type, dType, sType, tg, image, text1, text2, ...).
        StubServer.route("/noti/getBannerList", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : Store.rows("banner")) {
                if (b.optInt("tp") == req.integer("tp") && b.optInt("dtp") == req.integer("dtp")) out.put(b);
            }
            return new JSONObject().put("banner", out);
        });

        // BoastNewActivity, BoastNewModifyActivity (boast: the post changed), TipRegiActivity,
        // PublicRequestRegiActivity: type, title, detail, addr, addrDetail, list (JSON blocks), a
        // file part per image block named by its sort ("thumb_N" a GIF's still). result 100.
        StubServer.route("/boast/newRegi", BoardRoutes::regi);

        // BoastNewDetailActivity (bInfoAuth for members, bInfo for guests), BoastDetailActivity: bd
        // the post, start, limit (comments). info (dt type, wt writer, cnt, title, photo, nick, lv,
        // regiDate.time, myLike, likeNumCnt, addr), content (blocks), cmList (a page of comments).
        StubServer.route("/boast/bInfo", BoardRoutes::info);
        StubServer.route("/boast/bInfoAuth", BoardRoutes::info);

        // The older single-photo screens. BoastWriteActivity (regi): title, content, type, file.
        // BoastModifyActivity: modifyInfo (bd) gives info.title, content, photo; modify (boast,
        // title, content, type, image the kept photo URL, file a new one). result 100, 404 no member,
        // 101 not the writer.
        StubServer.route("/boast/regi", req -> old(req, new JSONObject()));
        StubServer.route("/boast/modifyInfo", req -> {
            JSONObject p = post(req.integer("bd"));
            return p == null ? new JSONObject() : new JSONObject().put("info", new JSONObject().put("title", p.optString("title"))
                    .put("content", p.optString("content")).put("photo", p.optString("image")));
        });
        StubServer.route("/boast/modify", req -> old(req, post(req.integer("boast"))));

        // BoastNewModifyActivity: boast. list of the post's blocks, each with the post's title.
        StubServer.route("/boast/newModifyList", req -> {
            JSONObject p = post(req.integer("boast"));
            JSONArray out = new JSONArray();
            JSONArray blocks = p == null ? new JSONArray() : p.optJSONArray("list");
            for (int i = 0; blocks != null && i < blocks.length(); i++) {
                out.put(new JSONObject(blocks.getJSONObject(i).toString()).put("title", p.optString("title")));
            }
            return new JSONObject().put("list", out);
        });

        // BoastNewDetailActivity, BoastDetailActivity: boast. result 100 removed (writer only), 101 not.
        StubServer.route("/boast/remove", req -> {
            JSONObject m = MemberRoutes.member(req), p = post(req.integer("boast"));
            if (m == null || p == null || p.optInt("mb") != m.getInt("mb_no")) return result(101);
            Store.rows(table(p.optInt("tp"))).remove(p);
            return result(100);
        });

        // BoastNewDetailActivity: bd, no. result 100 liked, 101 like taken back, 404 no such post.
        StubServer.route("/boast/tipLike", req -> {
            JSONObject m = MemberRoutes.member(req), p = post(req.integer("bd"));
            if (m == null || p == null) return result(404);
            JSONArray likes = likes(p);
            for (int i = 0; i < likes.length(); i++) {
                if (likes.getInt(i) == m.getInt("mb_no")) {
                    likes.remove(i);
                    return result(101);
                }
            }
            likes.put(m.getInt("mb_no"));
            return result(100);
        });

        // CalendarFragment (no), CalendarActivity (mb_no): date (yyyy-MM). res, the days attended
        // (rows of "attendance": mb, date, at_day, written by /attendance/check in SocialRoutes).
        StubServer.route("/attendance/list", req -> {
            JSONObject m = MemberRoutes.member(req);
            int mb = m != null ? m.getInt("mb_no") : req.integer(req.str("no").isEmpty() ? "mb_no" : "no");
            JSONArray res = new JSONArray();
            for (JSONObject r : Store.rows("attendance")) {
                if (r.getInt("mb") == mb && r.getString("date").equals(req.str("date"))) res.put(new JSONObject().put("at_day", r.getInt("at_day")));
            }
            return new JSONObject().put("result", 100).put("res", res);
        });
    }

    private static JSONObject result(int result) throws Exception {
        return new JSONObject().put("result", result);
    }

    private static String table(int type) {
        return QUESTION.contains(type) ? "question" : "boast";
    }

    static JSONObject post(int bst) {
        JSONObject p = Store.find("boast", "bst", bst);
        return p != null ? p : Store.find("question", "bst", bst);
    }

    private static int likeCount(JSONObject p) {
        JSONArray a = p.optJSONArray("likes");
        return a == null ? 0 : a.length();
    }

    private static JSONArray likes(JSONObject p) throws Exception {
        if (!p.has("likes")) p.put("likes", new JSONArray());
        return p.getJSONArray("likes");
    }

    /** The post types a board lists: the boast, free and question boards hold three animal kinds each. */
    private static boolean onBoard(int board, int type) {
        switch (board) {
            case 100: return type <= 11 || type == 101;
            case 0: return type == 0 || type == 1 || type == 8;
            case 1: return type == 2 || type == 3 || type == 9;
            case 2: return type == 4 || type == 5 || type == 10;
            case 3: return type == 11;
            default: return type == board;
        }
    }

    private static List<JSONObject> comments(int bst) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.rows("comment")) {
            if (c.getInt("cmType") != 0 || c.getInt("board") != bst) continue;
            int at = out.size();
            if (c.getInt("parent") > 0) {
                for (int i = 0; i < out.size(); i++) {
                    if (out.get(i).getInt("no") == c.getInt("parent") || out.get(i).getInt("parent") == c.getInt("parent")) at = i + 1;
                }
            }
            out.add(at, c);
        }
        return out;
    }

    /** A post as the lists parse it (seeded rows lack some keys). */
    private static JSONObject row(JSONObject p) throws Exception {
        return new JSONObject().put("bst", p.getInt("bst")).put("tp", p.optInt("tp")).put("title", p.optString("title"))
                .put("content", p.optString("content")).put("image", p.optString("image")).put("nick", p.optString("nick"))
                .put("db_regi", new JSONObject().put("time", p.has("db_regi") ? p.getJSONObject("db_regi").optLong("time") : 0))
                .put("cnt", p.optInt("cnt")).put("commentCnt", comments(p.getInt("bst")).size()).put("likeCnt", likes(p).length());
    }

    private static JSONObject list(Request req, int board, boolean bestTab) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        int tab = req.integer("bp"), ct = req.integer("ct");
        String search = req.str("search");
        // Tab 3 is only the humour board's My page, which is built with the type the hub gave (none).
        if (tab == 3) board = 102;
        boolean best = tab == 1 && bestTab;
        boolean mine = board == 102 ? tab == 3 : tab == 2;
        boolean friends = !best && !mine && tab > 0;
        List<JSONObject> posts = new ArrayList<>();
        for (String t : new String[] {"boast", "question"}) {
            for (JSONObject p : Store.rows(t)) {
                int type = p.optInt("tp");
                if (!onBoard(board, type)) continue;
                // Categories 1 to 3 pick one animal kind on the three-kind boards.
                if (ct >= 1 && ct <= 3 && board <= 2 && !KINDS.get(ct - 1).contains(type)) continue;
                if (!search.isEmpty() && !(p.optString("title") + " " + p.optString("content")).contains(search)) continue;
                if ((mine || friends) && (m == null || p.optInt("mb") != m.getInt("mb_no") && (mine || !friend(m.getInt("mb_no"), p.optInt("mb"))))) continue;
                if (friends && p.optInt("mb") == m.getInt("mb_no")) continue;
                posts.add(p);
            }
        }
        posts.sort((a, b) -> best ? likeCount(b) - likeCount(a) : b.optInt("bst") - a.optInt("bst"));
        JSONArray out = new JSONArray();
        for (int i = req.integer("start"); i < posts.size() && out.length() < req.integer("limit"); i++) out.put(row(posts.get(i)));
        return new JSONObject().put("list", out);
    }

    /** Friends are the accepted rows of "friend" (sn asked, rc answered, state 1). */
    private static boolean friend(int me, int other) {
        for (JSONObject f : Store.rows("friend")) {
            if (f.optInt("state") == 1 && (f.optInt("sn") == me && f.optInt("rc") == other || f.optInt("sn") == other && f.optInt("rc") == me)) return true;
        }
        return false;
    }

    private static Object regi(Request req) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        if (m == null) return result(101);
        JSONObject p = req.integer("boast") > 0 ? post(req.integer("boast")) : new JSONObject();
        if (p == null || req.integer("boast") > 0 && p.optInt("mb") != m.getInt("mb_no")) return result(101);
        JSONArray in = new JSONArray(req.str("list").isEmpty() ? "[]" : req.str("list")), blocks = new JSONArray();
        String content = "", image = "";
        for (int i = 0; i < in.length(); i++) {
            JSONObject b = in.getJSONObject(i);
            String sort = String.valueOf(b.optInt("sort")), text = b.optString("text");
            // A picked image comes as a file part named by its sort; an image kept on edit as its URL.
            if (b.optInt("type") == 1 && req.files.containsKey(sort)) text = StubServer.keep(req.files.get(sort));
            String thumb = req.files.containsKey("thumb_" + sort) ? StubServer.keep(req.files.get("thumb_" + sort)) : b.optString("thumbText");
            blocks.put(new JSONObject().put("no", i + 1).put("type", b.optInt("type")).put("text", text).put("sort", b.optInt("sort")).put("thumbText", thumb));
            if (b.optInt("type") == 0 && content.isEmpty()) content = text;
            if (b.optInt("type") == 1 && image.isEmpty()) image = thumb.isEmpty() ? text : thumb;
        }
        p.put("title", req.str("title")).put("list", blocks).put("content", content).put("image", image);
        if (req.integer("boast") == 0) {
            p.put("detail", req.integer("detail")).put("addr", req.str("addr")).put("addrDetail", req.str("addrDetail"));
            add(p, m, req.integer("type"));
        }
        return result(100);
    }

    /** A post of the older screens: one text and at most one photo, kept as blocks like the new ones. */
    private static Object old(Request req, JSONObject p) throws Exception {
        JSONObject m = MemberRoutes.member(req);
        if (m == null) return result(404);
        if (p == null || p.has("bst") && p.optInt("mb") != m.getInt("mb_no")) return result(101);
        String image = req.files.containsKey("file") ? StubServer.keep(req.files.get("file")) : req.str("image");
        JSONArray blocks = new JSONArray();
        if (!image.isEmpty() && !image.equals("null")) blocks.put(new JSONObject().put("no", 1).put("type", 1).put("text", image).put("sort", 1));
        blocks.put(new JSONObject().put("no", blocks.length() + 1).put("type", 0).put("text", req.str("content")).put("sort", blocks.length() + 1));
        p.put("title", req.str("title")).put("content", req.str("content")).put("image", image.equals("null") ? "" : image).put("list", blocks);
        if (!p.has("bst")) add(p, m, req.integer("type"));
        return result(100);
    }

    private static void add(JSONObject p, JSONObject m, int type) throws Exception {
        int max = 0;
        for (String t : new String[] {"boast", "question"}) for (JSONObject r : Store.rows(t)) max = Math.max(max, r.optInt("bst"));
        p.put("bst", max + 1).put("tp", type).put("mb", m.getInt("mb_no")).put("nick", m.getString("nick"))
                .put("cnt", 0).put("likes", new JSONArray()).put("db_regi", new JSONObject().put("time", System.currentTimeMillis()));
        Store.rows(table(type)).add(p);
    }

    private static Object info(Request req) throws Exception {
        JSONObject p = post(req.integer("bd"));
        if (p == null) return new JSONObject().put("content", new JSONArray()).put("cmList", new JSONArray());
        JSONObject m = MemberRoutes.member(req), writer = Store.find("member", "mb_no", p.optInt("mb"));
        p.put("cnt", p.optInt("cnt") + 1);
        boolean liked = false;
        for (int i = 0; m != null && i < likes(p).length(); i++) liked |= likes(p).getInt(i) == m.getInt("mb_no");
        JSONObject info = new JSONObject().put("dt", p.optInt("tp")).put("wt", p.optInt("mb")).put("cnt", p.getInt("cnt"))
                .put("title", p.optString("title")).put("photo", writer == null ? "" : writer.optString("image")).put("nick", p.optString("nick"))
                .put("lv", 0).put("regiDate", new JSONObject().put("time", p.has("db_regi") ? p.getJSONObject("db_regi").optLong("time") : 0))
                .put("myLike", liked ? 1 : 0).put("likeNumCnt", likes(p).length()).put("addr", p.optString("addrDetail", p.optString("addr")));
        JSONArray content = p.optJSONArray("list");
        if (content == null) content = new JSONArray().put(new JSONObject().put("type", 0).put("text", p.optString("content")));
        List<JSONObject> cms = comments(p.getInt("bst"));
        JSONArray page = new JSONArray();
        for (int i = req.integer("start"); i < cms.size() && page.length() < req.integer("limit"); i++) page.put(cms.get(i));
        return new JSONObject().put("info", info).put("content", content).put("cmList", page);
    }
}
