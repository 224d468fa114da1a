// Stand-in for Vimeo's upload API (https://api.vimeo.com, served on 443), which cannot be had here:
// the streaming upload the contest screen runs. A ticket is made, the file is sent to its upload
// link, and completing the ticket makes the video, whose location is answered in a Location header.
// The API calls need "Authorization: bearer TOKEN", as the real API's do.
// Tables: vimeoTicket (ticket, file [the uploaded bytes' URL, "" until sent], size); vimeoVideo
// (video, file, size).
package stubserver;

import org.json.JSONObject;

public final class VimeoRoutes {
    static void register() {
        // POST type=streaming (fields=upload_link_secure,complete_uri): 201 with the ticket's
        // upload link and the URI that completes it.
        StubServer.route("/me/videos", req -> {
            if (!authorized(req)) return unauthorized();
            if (!req.str("type").equals("streaming")) return new StubServer.Reply(400, new JSONObject().put("error", "Unsupported upload type."));
            int ticket = Store.add("vimeoTicket", "ticket", new JSONObject().put("file", "").put("size", 0)).getInt("ticket");
            return new StubServer.Reply(201, new JSONObject()
                    .put("upload_link_secure", "https://api.vimeo.com/upload?ticket_id=" + ticket)
                    .put("complete_uri", "/me/uploads?ticket_id=" + ticket));
        });

        // PUT on the upload link: the body is the video's bytes, kept with the ticket.
        StubServer.route("/upload", req -> {
            JSONObject t = Store.find("vimeoTicket", "ticket", req.integer("ticket_id"));
            if (t == null) return new StubServer.Reply(404, new JSONObject().put("error", "No such upload ticket."));
            t.put("file", StubServer.keep(req.body)).put("size", req.body.length);
            return new StubServer.Reply(200, "");
        });

        // DELETE on the complete URI: 201 and Location /videos/N once the bytes were uploaded.
        StubServer.route("/me/uploads", req -> {
            // The route is registered by path alone, so this stub completes the ticket on any HTTP
            // method, while Vimeo completes a streaming upload only on a DELETE of the complete
            // URI.
            if (!authorized(req)) return unauthorized();
            JSONObject t = Store.find("vimeoTicket", "ticket", req.integer("ticket_id"));
            if (t == null || t.optInt("size") == 0) return new StubServer.Reply(400, new JSONObject().put("error", "The upload is not complete."));
            JSONObject v = Store.add("vimeoVideo", "video", new JSONObject().put("file", t.getString("file")).put("size", t.getInt("size")));
            return new StubServer.Reply(201, "").header("Location", "/videos/" + v.getInt("video"));
        });
    }

    private static boolean authorized(Request req) {
        String auth = String.valueOf(req.headers.getFirst("Authorization"));
        return auth.regionMatches(true, 0, "bearer ", 0, 7) && !auth.substring(7).trim().isEmpty();
    }

    private static StubServer.Reply unauthorized() throws Exception {
        return new StubServer.Reply(401, new JSONObject().put("error", "You must provide a valid authenticated access token."));
    }
}
