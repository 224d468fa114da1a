/*
 * Holds one parsed HTTP answer as three values set once by the constructor. Only the body JSON and
 * the status code have getters, so callers that need headers read them from json, where they were
 * placed.
 */
package mc.album;

import org.json.JSONObject;

/**
 * One answer of the Vimeo API as the upload code reads it: the body as JSON (for PUT and DELETE
 * the callers put the headers there), the headers as JSON, and the HTTP status code.
 */
public class VimeoResponse {
    private JSONObject json;
    private JSONObject headers;
    private int statusCode;

    public VimeoResponse(JSONObject json, JSONObject headers, int statusCode) {
        this.json = json;
        this.headers = headers;
        this.statusCode = statusCode;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
