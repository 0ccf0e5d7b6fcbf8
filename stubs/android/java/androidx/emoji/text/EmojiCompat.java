// Stand-in for androidx.emoji:emoji, class EmojiCompat: init keeps the configuration and returns
// the one instance; the platform's own emoji font draws the emoji (plain pass-through).
package androidx.emoji.text;

public class EmojiCompat {

    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    /** Settings of EmojiCompat. */
    public abstract static class Config {
        protected Config() {
        }
    }
}
