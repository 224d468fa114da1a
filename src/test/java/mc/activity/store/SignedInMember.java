package mc.activity.store;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import mc.dogcat.AppApplication;

import org.json.JSONObject;

/**
 * A new member signed up and logged in through the stand-in's member endpoints, then saved as
 * LoginActivity saves a log-in (AppApplication.saveLogin). Tests of the store, center, listing
 * and taxi screens start signed in with it.
 */
public final class SignedInMember {
    public final String id, token, no;

    private SignedInMember(String id, String token, String no) {
        this.id = id;
        this.token = token;
        this.no = no;
    }

    public static SignedInMember signUpAndLogIn() throws Exception {
        String id = "p6" + System.nanoTime() % 1000000000L;
        post("https://api.example:40398/members/newMember", "a=" + b64(id) + "&b=" + b64("pass1234") + "&c=" + b64(id + "@mail.example")
                + "&n=" + b64(id) + "&g=-1&h=&mtp=0");
        return logIn(id, "pass1234");
    }

    /** Logs in an existing member (e.g. the seeded shop owner happydog / shop1234). */
    public static SignedInMember logIn(String id, String password) throws Exception {
        JSONObject login = post("https://api.example:40398/members/newServerLogin", "user_id=" + id + "&user_pw=" + password);
        AppApplication.saveLogin(id, login.getString("token"), login.getString("id"), login.getString("nick"));
        return new SignedInMember(id, login.getString("token"), login.getString("id"));
    }

    /** A form POST to the stand-in, answered as JSON. */
    public static JSONObject post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString("UTF-8"));
        }
    }

    private static String b64(String s) throws Exception {
        return URLEncoder.encode(Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8");
    }
}
