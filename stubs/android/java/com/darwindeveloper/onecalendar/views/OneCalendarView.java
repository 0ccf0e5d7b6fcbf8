// Stand-in for OneCalendarView (com.github.MorochoRochaDarwin:OneCalendarView), class
// OneCalendarView: a month view with previous / next buttons around the month's title, a row of
// weekday names and a grid of 6 x 7 day cells (position 0..41, neighbouring months' days in grey).
// Taps and long taps on a cell reach OneCalendarClickListener with the cell's Day and position;
// selected days (kept by date, so they survive paging) are drawn highlighted. Only the members the
// app calls.
package com.darwindeveloper.onecalendar.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.darwindeveloper.onecalendar.clases.Day;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class OneCalendarView extends LinearLayout {

    public interface OnCalendarChangeListener {
        void prevMonth();

        void nextMonth();
    }

    public interface OneCalendarClickListener {
        void dateOnClick(Day day, int position);

        void dateOnLongClick(Day day, int position);
    }

    private static final int CELLS = 42;
    private static final int SELECTED_COLOR = Color.rgb(0x2E, 0x7D, 0xF6);

    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final List<TextView> weekdayLabels = new ArrayList<>();
    private final List<TextView> cells = new ArrayList<>();
    private final List<Day> days = new ArrayList<>();
    private final Set<Long> selected = new HashSet<>();

    private OnCalendarChangeListener onCalendarChangeListener;
    private OneCalendarClickListener oneCalendarClickListener;

    public OneCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(month);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = headerButton("\u2039");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        TextView next = headerButton("\u203A");
        header.addView(prev, new LayoutParams(dp(48), dp(48)));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LayoutParams(dp(48), dp(48)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                showMonth();
                if (onCalendarChangeListener != null) {
                    onCalendarChangeListener.prevMonth();
                }
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                showMonth();
                if (onCalendarChangeListener != null) {
                    onCalendarChangeListener.nextMonth();
                }
            }
        });

        LinearLayout weekdays = new LinearLayout(context);
        weekdays.setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(12);
            weekdays.addView(label, new LayoutParams(0, dp(32), 1f));
            weekdayLabels.add(label);
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            week.setOrientation(HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                final int position = row * 7 + column;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (oneCalendarClickListener != null) {
                            oneCalendarClickListener.dateOnClick(days.get(position), position);
                        }
                    }
                });
                cell.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (oneCalendarClickListener != null) {
                            oneCalendarClickListener.dateOnLongClick(days.get(position), position);
                            return true;
                        }
                        return false;
                    }
                });
                week.addView(cell, new LayoutParams(0, dp(40), 1f));
                cells.add(cell);
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showMonth();
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        this.onCalendarChangeListener = listener;
    }

    public void setOneCalendarClickListener(OneCalendarClickListener listener) {
        this.oneCalendarClickListener = listener;
    }

    public boolean isDaySelected(int position) {
        return selected.contains(days.get(position).getDate().getTime());
    }

    public void addDaySelected(int position) {
        selected.add(days.get(position).getDate().getTime());
        styleCell(position);
    }

    public void removeDaySeleted(int position) {
        selected.remove(days.get(position).getDate().getTime());
        styleCell(position);
    }

    private void showMonth() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        int firstDayOfWeek = month.getFirstDayOfWeek();
        Calendar label = Calendar.getInstance();
        label.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        for (TextView weekday : weekdayLabels) {
            weekday.setText(weekdayFormat.format(label.getTime()));
            label.add(Calendar.DAY_OF_MONTH, 1);
        }
        Calendar cursor = (Calendar) month.clone();
        int leading = (cursor.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        cursor.add(Calendar.DAY_OF_MONTH, -leading);
        days.clear();
        for (int i = 0; i < CELLS; i++) {
            days.add(new Day(cursor.getTime()));
            cells.get(i).setText(String.valueOf(cursor.get(Calendar.DAY_OF_MONTH)));
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < CELLS; i++) {
            styleCell(i);
        }
    }

    private void styleCell(int position) {
        TextView cell = cells.get(position);
        Calendar day = Calendar.getInstance();
        day.setTime(days.get(position).getDate());
        boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
        if (selected.contains(days.get(position).getDate().getTime())) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(SELECTED_COLOR);
            cell.setBackground(circle);
            cell.setTextColor(Color.WHITE);
        } else {
            cell.setBackground(null);
            cell.setTextColor(inMonth ? Color.DKGRAY : Color.LTGRAY);
        }
    }

    private TextView headerButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(24);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
