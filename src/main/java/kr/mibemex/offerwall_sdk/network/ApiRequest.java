/*
 * Holds one request for ApiClient, built step by step through ApiRequestBuilder. The builder takes
 * the path and method up front and then collects parameters. build() hands all three to the
 * private constructor.
 */
package kr.mibemex.offerwall_sdk.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the ad service: a path under ApiClient's server, its method and its parameters in
 * the order they were added.
 */
public class ApiRequest {
    public enum HttpMethod {
        GET,
        POST
    }

    private final String path;
    final HttpMethod method;
    /**
     * Package-private like method, so network code in this package reads them directly. The map is
     * the builder's LinkedHashMap, so parameters keep the order of the addParam calls.
     */
    final Map<String, String> params;

    private ApiRequest(ApiRequestBuilder builder) {
        path = builder.path;
        method = builder.method;
        // The request keeps the builder's own map rather than a copy, so parameters added to the
        // builder after build() also appear here.
        params = builder.params;
    }

    public String getPath() {
        return path;
    }

    public static class ApiRequestBuilder {
        private final String path;
        private final HttpMethod method;
        private final Map<String, String> params = new LinkedHashMap<>();

        public ApiRequestBuilder(String path, HttpMethod method) {
            this.path = path;
            this.method = method;
        }

        /** A null value is sent empty. */
        public ApiRequestBuilder addParam(String key, String value) {
            // Adding the same key twice replaces its value but keeps the position of its first
            // addition.
            params.put(key, value != null ? value : "");
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(this);
        }
    }
}
