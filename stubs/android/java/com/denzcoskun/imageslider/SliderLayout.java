// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow, fork): the part that
// ImageSlider and ImageZoomSlider share. A RelativeLayout with a ViewPager whose pages are built by
// the project's ViewZoomPagerAdapter (zoom_pager_row), a row of dots under it marking the current
// page, and optional auto cycling. Reads the iss_* attributes.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.content.res.TypedArray;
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

import androidx.core.content.ContextCompat;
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

    private final boolean autoCycle;
    private final long period;
    private final long delay;
    private final int cornerRadius;
    private final int errorImage;
    private final int placeholder;
    private final int selectedDot;
    private final int unselectedDot;
    private final int titleBackground;
    private final String textAlign;

    private ViewZoomPagerAdapter adapter;
    private ItemClickListener itemClickListener;
    private Timer timer;
    private boolean sliding;

    SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageSlider, defStyleAttr, 0);
        autoCycle = a.getBoolean(R.styleable.ImageSlider_iss_auto_cycle, false);
        period = a.getInt(R.styleable.ImageSlider_iss_period, 1000);
        delay = a.getInt(R.styleable.ImageSlider_iss_delay, 1000);
        cornerRadius = a.getInt(R.styleable.ImageSlider_iss_corner_radius, 0);
        errorImage = a.getResourceId(R.styleable.ImageSlider_iss_error_image, 0);
        placeholder = a.getResourceId(R.styleable.ImageSlider_iss_placeholder, 0);
        selectedDot = a.getResourceId(R.styleable.ImageSlider_iss_selected_dot, 0);
        unselectedDot = a.getResourceId(R.styleable.ImageSlider_iss_unselected_dot, 0);
        titleBackground = a.getResourceId(R.styleable.ImageSlider_iss_title_background, 0);
        String align = a.getString(R.styleable.ImageSlider_iss_text_align);
        textAlign = align != null ? align : "LEFT";
        a.recycle();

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
        adapter = new ViewZoomPagerAdapter(getContext(), slides, cornerRadius, errorImage, placeholder,
                titleBackground, scaleType, textAlign);
        if (itemClickListener != null) {
            adapter.setItemClickListener(itemClickListener);
        }
        viewPager.setAdapter(adapter);
        buildDots(slides.size());
        if (startIndex > 0 && startIndex < slides.size()) {
            viewPager.setCurrentItem(startIndex, false);
        }
        markDot(viewPager.getCurrentItem());
        if (autoCycle) {
            startSliding(period);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            adapter.setItemClickListener(itemClickListener);
        }
    }

    /** Moves to the next slide every period (iss_period, 1000 ms unless set), wrapping at the end. */
    public void startSliding() {
        startSliding(period);
    }

    private void startSliding(final long changeInterval) {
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
        }, delay, changeInterval);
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
            startSliding(period);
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
        int res = selected ? selectedDot : unselectedDot;
        if (res != 0) {
            return ContextCompat.getDrawable(getContext(), res);
        }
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
