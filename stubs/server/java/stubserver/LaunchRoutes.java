// Stand-in for the app's backend: what the launch calls (version check, home list) and the hub's
// notices. The home lists are read from the tables other routes fill: boast, question, contest,
// tempSend, tempReceive, banner, and trade, whose rows name in "home" (comma-separated) the lists
// they go under: animalAdopt, adoptDog, adoptCat, animalDog, animalCat, animalOther, animalBanner.
// The latest version is the newest row of the table "version": ver, title, content, date.time.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public final class LaunchRoutes {
    private static final int HOME_MAX = 10;

    static void register() {
        // IntroActivity: no parameters. ver, the latest versionCode; a higher one than the
        // installed app's shows the update dialog.
        StubServer.route("/init/version", req -> new JSONObject().put("ver", latestVersion().optInt("ver", 0)));

        // IntroActivity (guest) and LoginActivity: t (app mode). The home lists.
        StubServer.route("/noti/getHomeList", req -> homeLists());

        // Hub (MainMenuAdoptActivity, MainMenuActivity2): no, token. normal, the notices newest
        // first (no, title, content, date); event and contest, the newest of each, when there is one.
        StubServer.route("/noti/getMainNotiList", req -> {
            JSONObject out = new JSONObject().put("normal", Store.newest("notice", HOME_MAX));
            JSONArray event = Store.newest("event", 1), contest = Store.newest("contest", 1);
            if (event.length() > 0) out.put("event", event.get(0));
            if (contest.length() > 0) out.put("contest", contest.get(0));
            return out;
        });
    }

    /** The lists IntroActivity and LoginActivity hand to the hub, newest first. */
    static JSONObject homeLists() throws Exception {
        JSONObject out = new JSONObject()
                .put("boastList", Store.newest("boast", HOME_MAX))
                .put("questionList", Store.newest("question", HOME_MAX))
                .put("contest", Store.newest("contest", HOME_MAX))
                .put("newContest", Store.rows("contest").size())
                .put("tempSendList", Store.newest("tempSend", HOME_MAX))
                .put("tempReceiveList", Store.newest("tempReceive", HOME_MAX))
                .put("topBanner", Store.newest("banner", HOME_MAX));
        List<JSONObject> trades = Store.rows("trade");
        for (String key : new String[] {"animalAdopt", "adoptDog", "adoptCat", "animalDog", "animalCat", "animalOther", "animalBanner"}) {
            JSONArray list = new JSONArray();
            for (int i = trades.size() - 1; i >= 0 && list.length() < HOME_MAX; i--) {
                if (Arrays.asList(trades.get(i).optString("home").split(",")).contains(key)) list.put(trades.get(i));
            }
            out.put(key, list);
        }
        return out;
    }

    /** Adds vs (title, content, date.time of the latest version) when the request's vs is older. */
    static JSONObject updateNotice(Request req, JSONObject out) throws Exception {
        JSONObject latest = latestVersion();
        if (req.integer("vs") < latest.optInt("ver", 0)) {
            out.put("vs", new JSONObject().put("title", latest.optString("title")).put("content", latest.optString("content"))
                    .put("date", latest.optJSONObject("date")));
        }
        return out;
    }

    private static JSONObject latestVersion() throws Exception {
        JSONArray v = Store.newest("version", 1);
        return v.length() > 0 ? v.getJSONObject(0) : new JSONObject();
    }
}
