// Part of the backend stand-in (stubs/server): a multipart/form-data body (register with avatar,
// shop-sign-up, file uploads) split into its parts; text parts and file parts by name, in order.
package com.enterprise.bizq.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class Multipart {
    /**
     * text() always decodes the data as UTF-8 and ignores any charset parameter in the part's
     * Content-Type, which RFC 7578 lets a part declare.
     */
    public record Part(String name, String filename, String contentType, byte[] data) {
        public String text() { return new String(data, StandardCharsets.UTF_8); }
        public boolean isFile() { return filename != null; }
    }

    public final List<Part> parts = new ArrayList<>();

    static Multipart parse(String contentType, byte[] body) {
        Multipart m = new Multipart();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = unquote(p.substring(9));
        }
        if (boundary == null) throw Fail.bad("28", "100", "multipart body without boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            m.addPart(Arrays.copyOfRange(body, start, end));
            pos = next;
        }
        return m;
    }

    private void addPart(byte[] raw) {
        int sep = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        int skip = 4;
        if (sep < 0) { sep = indexOf(raw, "\n\n".getBytes(StandardCharsets.ISO_8859_1), 0); skip = 2; }
        if (sep < 0) return;
        String head = new String(raw, 0, sep, StandardCharsets.UTF_8);
        String name = null, filename = null, type = null;
        for (String line : head.split("\r?\n")) {
            int c = line.indexOf(':');
            if (c < 0) continue;
            String key = line.substring(0, c).trim().toLowerCase(Locale.ROOT);
            String val = line.substring(c + 1).trim();
            if (key.equals("content-type")) type = val;
            if (key.equals("content-disposition")) {
                for (String attr : val.split(";")) {
                    attr = attr.trim();
                    // Parameter names are matched in lower case only, and the extended form
                    // filename*= is not read, though RFC 2183 treats these names as
                    // case-insensitive and RFC 2231 defines that extended form.
                    if (attr.startsWith("name=")) name = unquote(attr.substring(5));
                    else if (attr.startsWith("filename=")) filename = unquote(attr.substring(9));
                }
            }
        }
        parts.add(new Part(name, filename, type, Arrays.copyOfRange(raw, sep + skip, raw.length)));
    }

    /** Text value of the first non-file part with that name, or null. */
    public String text(String name) {
        for (Part p : parts) if (name.equals(p.name) && !p.isFile()) return p.text();
        return null;
    }

    /** Text values of every non-file part with that name (repeated keys like shop[industries][]). */
    public List<String> texts(String name) {
        List<String> out = new ArrayList<>();
        for (Part p : parts) if (name.equals(p.name) && !p.isFile()) out.add(p.text());
        return out;
    }

    /** The file parts with that name, in order. */
    public List<Part> files(String name) {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) if (name.equals(p.name) && p.isFile()) out.add(p);
        return out;
    }

    public Part file(String name) {
        List<Part> f = files(name);
        return f.isEmpty() ? null : f.get(0);
    }

    private static String unquote(String s) {
        s = s.trim();
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
