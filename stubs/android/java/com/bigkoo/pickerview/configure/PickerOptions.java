// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), class PickerOptions: the
// settings a TimePickerBuilder collects for its TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;
    /** year, month, day, hours, minutes, seconds */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String textContentCancel = "Cancel";
    public String textContentConfirm = "OK";
    public int textSizeTitle = 18;
    public boolean cancelable = true;
    public boolean cyclic = false;
    public int textColorCancel = Color.rgb(0x05, 0x7d, 0xff);
    public int textColorConfirm = Color.rgb(0x05, 0x7d, 0xff);
    public String[] labels = new String[]{"", "", "", "", "", ""};
    public boolean isCenterLabel = true;
}
