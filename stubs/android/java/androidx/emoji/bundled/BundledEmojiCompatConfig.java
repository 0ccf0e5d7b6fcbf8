// Stand-in for androidx.emoji:emoji-bundled, class BundledEmojiCompatConfig: the EmojiCompat
// configuration with the bundled emoji font (here nothing to load: pass-through).
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(Context context) {
        super();
    }
}
