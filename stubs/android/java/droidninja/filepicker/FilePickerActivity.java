// Stand-in for FilePicker (com.droidninja:filepicker), the picker screen: there is no file browser
// here. The activity answers at once with the documents a test handed to setNextResult (at most
// the builder's max count) as RESULT_OK, Uris under "SELECTED_DOCS"; with none handed, it answers
// RESULT_CANCELED. Must be declared in the app's manifest.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FilePickerActivity extends Activity {

    static final int REQUEST_CODE_DOC = 234;
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    private static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";

    private static ArrayList<Uri> nextResult;

    /** The documents the next picker answers with (null: the next picker is cancelled). */
    public static synchronized void setNextResult(List<Uri> docs) {
        nextResult = docs == null ? null : new ArrayList<>(docs);
    }

    private static synchronized ArrayList<Uri> takeNextResult() {
        ArrayList<Uri> docs = nextResult;
        nextResult = null;
        return docs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Uri> docs = takeNextResult();
        if (docs == null) {
            setResult(RESULT_CANCELED);
        } else {
            int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
            while (docs.size() > max) {
                docs.remove(docs.size() - 1);
            }
            Intent data = new Intent();
            data.putParcelableArrayListExtra(KEY_SELECTED_DOCS, docs);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
