// Stand-in for androidx.emoji:emoji, class EmojiTextViewHelper: lets a TextView show emoji. The
// platform font draws them here, so the helper leaves the TextView's transformation and caps as
// they are and passes its filters through unchanged. Only the members the app calls.
package androidx.emoji.widget;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiTextViewHelper {

    public EmojiTextViewHelper(TextView textView) {
    }

    public void updateTransformationMethod() {
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }

    public void setAllCaps(boolean allCaps) {
    }
}
