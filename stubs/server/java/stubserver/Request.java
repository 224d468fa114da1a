// Stand-in for the app's backend: one request as loopj RequestParams send it, i.e. a GET query
// string, a form-encoded POST body, or a multipart body (text fields become parameters, file
// parts are kept in files); with its method, headers and raw body for the outside services.
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    /** Parameter name → value (the first one when a name repeats). */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** File part name → its bytes. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final String method;
    public final Headers headers;
    public final byte[] body;

    Request(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        headers = ex.getRequestHeaders();
        form(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (!type.startsWith("application/octet-stream")) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int integer(String name) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                int from = headEnd + 4;
                int to = Math.max(from, next - 2); // the part ends with CRLF before the delimiter
                if (head.contains("filename=")) {
                    byte[] data = new byte[to - from];
                    System.arraycopy(body, from, data, 0, data.length);
                    files.put(name, data);
                } else {
                    params.putIfAbsent(name, new String(body, from, to - from, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
