// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow, fork): the part that
// ImageSlider and ImageZoomSlider share. A RelativeLayout with a ViewPager whose pages are built by
// the project's ViewZoomPagerAdapter (zoom_pager_row), a row of dots under it marking the current
// page, and cycling through the slides once startSliding is called.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.denzcoskun.imageslider.adapters.ViewZoomPagerAdapter;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

abstract class SliderLayout extends RelativeLayout {

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ViewZoomPagerAdapter adapter;
    private ItemClickListener itemClickListener;
    private Timer timer;
    private boolean sliding;

    SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        dots.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dotsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /** Shows the slides, starting at startIndex; scaleType (when not null) wins over each slide's own. */
    void showSlides(List<SlideModel> imageList, ScaleTypes scaleType, int startIndex) {
        List<SlideModel> slides = new ArrayList<>(imageList);
        adapter = new ViewZoomPagerAdapter(getContext(), slides, 0, 0, 0, 0, scaleType, "LEFT");
        if (itemClickListener != null) {
            adapter.setItemClickListener(itemClickListener);
        }
        viewPager.setAdapter(adapter);
        buildDots(slides.size());
        if (startIndex > 0 && startIndex < slides.size()) {
            viewPager.setCurrentItem(startIndex, false);
        }
        markDot(viewPager.getCurrentItem());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            adapter.setItemClickListener(itemClickListener);
        }
    }

    /** Moves to the next slide every second, wrapping at the end. */
    public void startSliding() {
        stopTimer();
        sliding = true;
        timer = new Timer("ImageSlider", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int count = adapter != null ? adapter.getCount() : 0;
                        if (count > 1) {
                            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sliding && timer == null) {
            startSliding();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    private void buildDots(int count) {
        dots.removeAllViews();
        if (count < 2) {
            return;
        }
        int size = dp(7);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setBackground(dotDrawable(i == position));
        }
    }

    private Drawable dotDrawable(boolean selected) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(selected ? Color.WHITE : Color.argb(128, 255, 255, 255));
        circle.setStroke(1, Color.argb(96, 0, 0, 0));
        return circle;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
