/*
 * Stand-in for the app-store "oaps" SDK (com.cdo.oaps, not served by any registry): receives the
 * result of an oaps request; code 1 is success.
 */
package com.cdo.oaps.api.callback;

public abstract class Callback {

    public abstract void onResponse(Response response);

    public static class Response {
        private final int code;

        public Response(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
