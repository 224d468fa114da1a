// Stand-in for the app's backend: its data, kept in memory while the server runs. Each table is a
// list of rows, each row a JSONObject in the form the app's screens parse (so a route can hand rows
// out as they are). seed.json holds what the backend already had before this device ran.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Store {
    private static final Map<String, List<JSONObject>> tables = new HashMap<>();

    /** The rows of a table, oldest first; routes run one at a time, so they may change it. */
    public static synchronized List<JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** Adds a row, numbering it under idKey (one more than the highest so far), and returns it. */
    public static synchronized JSONObject add(String table, String idKey, JSONObject row) throws Exception {
        int max = 0;
        for (JSONObject r : rows(table)) max = Math.max(max, r.optInt(idKey, 0));
        row.put(idKey, max + 1);
        rows(table).add(row);
        return row;
    }

    /** The first row whose key holds value (compared as text), or null. */
    public static synchronized JSONObject find(String table, String key, Object value) {
        for (JSONObject r : rows(table)) {
            if (r.has(key) && r.optString(key).equals(String.valueOf(value))) return r;
        }
        return null;
    }

    /** The newest rows first, at most max of them. */
    public static synchronized JSONArray newest(String table, int max) {
        JSONArray out = new JSONArray();
        List<JSONObject> rows = rows(table);
        for (int i = rows.size() - 1; i >= 0 && out.length() < max; i--) out.put(rows.get(i));
        return out;
    }

    /** rows[start, start + limit) of the request (all from start when it sends no limit). */
    public static JSONArray page(List<JSONObject> rows, Request req) {
        JSONArray out = new JSONArray();
        int limit = req.integer("limit") > 0 ? req.integer("limit") : rows.size();
        for (int i = Math.max(0, req.integer("start")); i < rows.size() && out.length() < limit; i++) out.put(rows.get(i));
        return out;
    }

    /** A new row with the keys of from that it has. */
    public static JSONObject copy(JSONObject from, String... keys) throws Exception {
        JSONObject out = new JSONObject();
        for (String k : keys) if (from.has(k)) out.put(k, from.get(k));
        return out;
    }

    /** The seed's fixed text of that name (table "text": name, text), or "". */
    public static String text(String name) {
        JSONObject t = find("text", "name", name);
        return t == null ? "" : t.optString("text");
    }

    static synchronized void seed(String path) throws Exception {
        File f = new File(path);
        if (!f.isFile()) return;
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
            String table = it.next();
            JSONArray rows = seed.getJSONArray(table);
            for (int i = 0; i < rows.length(); i++) rows(table).add(rows.getJSONObject(i));
        }
    }
}
