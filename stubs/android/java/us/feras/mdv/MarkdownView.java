// Stand-in for MarkdownView (us.feras.mdv:markdownview): a WebView that turns Markdown text into
// HTML and shows it. The conversion here covers headings, paragraphs, hard breaks (two trailing
// spaces), lists, block quotes, rules, fenced and inline code, bold, italic, links and images.
// Only the members the app calls (loadMarkdown).
package us.feras.mdv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarkdownView extends WebView {

    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*\\s*$");
    private static final Pattern UNORDERED = Pattern.compile("^\\s*[-*+]\\s+(.*)$");
    private static final Pattern ORDERED = Pattern.compile("^\\s*\\d+[.)]\\s+(.*)$");
    private static final Pattern QUOTE = Pattern.compile("^\\s*>\\s?(.*)$");
    private static final Pattern RULE = Pattern.compile("^\\s*([-*_])(\\s*\\1){2,}\\s*$");

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the Markdown text rendered as HTML. */
    public void loadMarkdown(String txt) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + toHtml(txt == null ? "" : txt) + "</body></html>";
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Setext headings, indented code blocks, reference links and nested lists are not recognised
     * here, though Markdown has them. A line of dashes under text becomes a rule rather than a
     * heading, indented lines join paragraphs, and indented list items fall into one flat list.
     */
    static String toHtml(String markdown) {
        StringBuilder out = new StringBuilder();
        StringBuilder paragraph = new StringBuilder();
        String list = null;
        boolean code = false;
        boolean quote = false;
        for (String raw : markdown.replace("\r\n", "\n").split("\n", -1)) {
            if (raw.trim().startsWith("```")) {
                flushParagraph(out, paragraph);
                list = closeList(out, list);
                quote = closeQuote(out, quote);
                out.append(code ? "</code></pre>" : "<pre><code>");
                code = !code;
                continue;
            }
            if (code) {
                out.append(escape(raw)).append('\n');
                continue;
            }
            Matcher m;
            if (raw.trim().isEmpty()) {
                flushParagraph(out, paragraph);
                list = closeList(out, list);
                quote = closeQuote(out, quote);
            } else if ((m = HEADING.matcher(raw)).matches()) {
                flushParagraph(out, paragraph);
                list = closeList(out, list);
                quote = closeQuote(out, quote);
                int level = m.group(1).length();
                out.append("<h").append(level).append('>').append(inline(m.group(2)))
                        .append("</h").append(level).append('>');
            } else if (RULE.matcher(raw).matches()) {
                flushParagraph(out, paragraph);
                list = closeList(out, list);
                quote = closeQuote(out, quote);
                out.append("<hr/>");
            } else if ((m = UNORDERED.matcher(raw)).matches() || (m = ORDERED.matcher(raw)).matches()) {
                flushParagraph(out, paragraph);
                quote = closeQuote(out, quote);
                String kind = UNORDERED.matcher(raw).matches() ? "ul" : "ol";
                if (!kind.equals(list)) {
                    closeList(out, list);
                    out.append('<').append(kind).append('>');
                    list = kind;
                }
                out.append("<li>").append(inline(m.group(1))).append("</li>");
            } else if ((m = QUOTE.matcher(raw)).matches()) {
                flushParagraph(out, paragraph);
                list = closeList(out, list);
                if (!quote) {
                    out.append("<blockquote>");
                    quote = true;
                }
                out.append(inline(m.group(1))).append("<br/>");
            } else {
                list = closeList(out, list);
                quote = closeQuote(out, quote);
                boolean hardBreak = raw.endsWith("  ");
                paragraph.append(inline(raw.trim()));
                paragraph.append(hardBreak ? "<br/>" : " ");
            }
        }
        if (code) {
            out.append("</code></pre>");
        }
        flushParagraph(out, paragraph);
        closeList(out, list);
        closeQuote(out, quote);
        return out.toString();
    }

    private static void flushParagraph(StringBuilder out, StringBuilder paragraph) {
        if (paragraph.length() > 0) {
            out.append("<p>").append(paragraph.toString().trim()).append("</p>");
            paragraph.setLength(0);
        }
    }

    private static String closeList(StringBuilder out, String list) {
        if (list != null) {
            out.append("</").append(list).append('>');
        }
        return null;
    }

    private static boolean closeQuote(StringBuilder out, boolean quote) {
        if (quote) {
            out.append("</blockquote>");
        }
        return false;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Raw HTML in the text is escaped and shown as text, whereas Markdown passes it through.
     */
    private static String inline(String text) {
        StringBuilder out = new StringBuilder();
        String[] parts = text.split("`", -1);
        for (int i = 0; i < parts.length; i++) {
            boolean isCode = i % 2 == 1 && i < parts.length - 1;
            if (isCode) {
                out.append("<code>").append(escape(parts[i])).append("</code>");
            } else {
                String s = escape(i % 2 == 1 ? "`" + parts[i] : parts[i]);
                s = s.replaceAll("!\\[([^\\]]*)\\]\\(([^)\\s]+)\\)", "<img alt=\"$1\" src=\"$2\"/>");
                s = s.replaceAll("\\[([^\\]]+)\\]\\(([^)\\s]+)\\)", "<a href=\"$2\">$1</a>");
                s = s.replaceAll("(\\*\\*|__)(.+?)\\1", "<strong>$2</strong>");
                s = s.replaceAll("(?<![\\w*])\\*(?!\\s)(.+?)(?<!\\s)\\*(?!\\*)", "<em>$1</em>");
                s = s.replaceAll("(?<!\\w)_(?!\\s)(.+?)(?<!\\s)_(?!\\w)", "<em>$1</em>");
                out.append(s);
            }
        }
        return out.toString();
    }
}
