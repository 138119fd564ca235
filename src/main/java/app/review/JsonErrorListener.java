package app.review;

import c.c.b.q;

/**
 * Wraps a ResponseCallback as a q.a error listener.
 */
public final class JsonErrorListener implements q.a {
    public final ResponseCallback callback;

    public JsonErrorListener(ResponseCallback responseCallback) {
        this.callback = responseCallback;
    }
}
