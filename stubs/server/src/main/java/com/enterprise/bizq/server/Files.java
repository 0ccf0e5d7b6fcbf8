// Part of the backend stand-in (stubs/server): the file service (BASE_FILE_URL). Uploads keep the
// bytes in memory and answer with URLs that this server serves back under url()/files/{id}/{name}:
// POST files/upload/multiple (parts "files" -> JSON array of URLs, in order), POST files/upload/single
// (part "file" -> {uri}). Other parts store multipart files through save(...).
package com.enterprise.bizq.server;

import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Files {
    /** A stored upload. */
    public record StoredFile(String id, String name, String contentType, byte[] data, boolean isPublic, String ownerId, String url) {}

    private final StubServer server;
    private final Map<String, StoredFile> files = new LinkedHashMap<>();

    Files(StubServer server) {
        this.server = server;
    }

    void routes(Router r) {
        r.on("POST", Router.FILE, "files/upload/multiple", q -> {
            Multipart m = q.multipart();
            List<Multipart.Part> parts = m.files("files");
            if (parts.isEmpty()) throw Fail.bad(Fail.FILE, "000", "No file part named 'files'");
            boolean isPublic = !"false".equalsIgnoreCase(m.text("isPublic"));
            List<String> urls = new ArrayList<>();
            for (Multipart.Part p : parts) urls.add(save(p, isPublic, owner(q)));
            return urls;
        });
        r.on("POST", Router.FILE, "files/upload/single", q -> {
            Multipart m = q.multipart();
            Multipart.Part p = m.file("file");
            if (p == null) throw Fail.bad(Fail.FILE, "000", "No file part named 'file'");
            return Json.obj("uri", save(p, !"false".equalsIgnoreCase(m.text("isPublic")), owner(q)));
        });
        r.raw("GET", "/files/{id}/{name}", q -> {
            StoredFile f = files.get(q.param("id"));
            if (f == null) throw Fail.notFound(Fail.FILE, "001", "File not found");
            return new Reply(200, f.contentType(), f.data());
        });
    }

    private static String owner(Req q) {
        Store.Session s = q.optSession();
        return s == null ? null : s.id();
    }

    /** Stores an uploaded part and returns its URL. */
    public String save(Multipart.Part p, boolean isPublic, String ownerId) {
        return save(p.data(), p.filename(), p.contentType(), isPublic, ownerId);
    }

    /** Stores bytes under a file name and returns the URL that serves them back. */
    public String save(byte[] data, String filename, String contentType, boolean isPublic, String ownerId) {
        String id = server.store.newId();
        String name = filename == null || filename.isBlank() ? "file" : filename.replaceAll("[/\\\\]", "_");
        String type = contentType != null && !contentType.isBlank() ? contentType
                : URLConnection.guessContentTypeFromName(name) != null ? URLConnection.guessContentTypeFromName(name) : "application/octet-stream";
        String url = server.url() + "/files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
        files.put(id, new StoredFile(id, name, type, data, isPublic, ownerId, url));
        return url;
    }

    /** The stored file behind a URL this server gave out, or null. */
    public StoredFile byUrl(String url) {
        for (StoredFile f : files.values()) if (f.url().equals(url)) return f;
        return null;
    }

    void clear() {
        files.clear();
    }

    public List<StoredFile> all() {
        return new ArrayList<>(files.values());
    }
}
