// Stand-in for FilePicker (com.droidninja:filepicker), class FilePickerBuilder: collects the file
// types and the most files to pick, and pickFile starts the picker (the stand-in
// FilePickerActivity) for request code 234; the picked Uris come back in onActivityResult under
// "SELECTED_DOCS". Reached as FilePickerBuilder.instance or FilePickerBuilder.getInstance().
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

public class FilePickerBuilder {

    public static final FilePickerBuilder instance = new FilePickerBuilder();

    private int maxCount = Integer.MAX_VALUE;

    public static FilePickerBuilder getInstance() {
        return instance;
    }

    /** Offers files with these extensions under the given title (the stand-in has no browser to filter). */
    public FilePickerBuilder addFileSupport(String title, String[] extensions) {
        return this;
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public void pickFile(Activity context) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        context.startActivityForResult(intent, FilePickerActivity.REQUEST_CODE_DOC);
        maxCount = Integer.MAX_VALUE;
    }
}
