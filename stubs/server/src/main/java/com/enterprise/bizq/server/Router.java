// Part of the backend stand-in (stubs/server): the route table. Parts register handlers by method and
// path relative to one of the three REST bases (API = backend/api/v1, FILE = file/api/v1, CHAT =
// chat/api/v1) or as raw absolute paths. Patterns take {name} segments; a trailing slash is ignored,
// so "shops" and "shops/" are one route. The most literal pattern wins ("users/me" before "users/{id}").
package com.enterprise.bizq.server;

import java.util.ArrayList;
import java.util.List;

public final class Router {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public static final String API = "/backend/api/v1/", FILE = "/file/api/v1/", CHAT = "/chat/api/v1/";

    record Route(String method, String[] segs, Handler handler, String pattern) {}

    private final List<Route> routes = new ArrayList<>();

    public Router get(String path, Handler h) { return on("GET", API, path, h); }
    public Router post(String path, Handler h) { return on("POST", API, path, h); }
    public Router patch(String path, Handler h) { return on("PATCH", API, path, h); }
    public Router put(String path, Handler h) { return on("PUT", API, path, h); }
    public Router delete(String path, Handler h) { return on("DELETE", API, path, h); }

    /** A route under one of the bases API, FILE or CHAT. */
    public Router on(String method, String base, String path, Handler h) {
        return raw(method, base + path, h);
    }

    /** A route on an absolute path such as "/files/{id}/{name}". Registering one twice is an error. */
    public Router raw(String method, String path, Handler h) {
        String[] segs = split(path);
        String pattern = method + " /" + String.join("/", segs);
        for (Route r : routes) if (r.pattern.equals(pattern)) throw new IllegalStateException("route registered twice: " + pattern);
        routes.add(new Route(method, segs, h, pattern));
        return this;
    }

    /** The best route for method + path, with its {name} values put into req; null when none. */
    Route match(String method, String path, Req req) {
        String[] segs = split(path);
        Route best = null;
        int bestScore = -1;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segs.length != segs.length) continue;
            int score = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (isParam(r.segs[i])) continue;
                if (r.segs[i].equals(segs[i])) score++;
                else ok = false;
            }
            if (ok && score > bestScore) { best = r; bestScore = score; }
        }
        if (best != null)
            for (int i = 0; i < segs.length; i++)
                if (isParam(best.segs[i])) req.params.put(best.segs[i].substring(1, best.segs[i].length() - 1), Req.decode(segs[i].replace("+", "%2B")));
        return best;
    }

    List<String> patterns() {
        List<String> out = new ArrayList<>();
        for (Route r : routes) out.add(r.pattern);
        return out;
    }

    private static boolean isParam(String s) {
        return s.startsWith("{") && s.endsWith("}");
    }

    private static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }
}
