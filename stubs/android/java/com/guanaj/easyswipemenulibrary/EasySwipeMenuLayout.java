// Stand-in for EasySwipeMenuLayout (com.github.anzaizai:EasySwipeMenuLayout): a ViewGroup holding
// a content child and a right menu child beside it (XML attributes contentView and rightMenuView
// naming the child ids). A drag to the left slides the content to uncover the menu, a release past
// 30 % of the menu opens it (else closes it), a tap on the content of an open row closes it. Only
// the members the app calls (setCanLeftSwipe, resetStatus).
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

public class EasySwipeMenuLayout extends ViewGroup {

    private final int contentId;
    private final int rightMenuId;
    private boolean canLeftSwipe = true;

    private View contentView;
    private View rightView;

    private final int touchSlop;
    private final OverScroller scroller;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean closeOnUp;

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasySwipeMenuLayout);
        contentId = a.getResourceId(R.styleable.EasySwipeMenuLayout_contentView, View.NO_ID);
        // Only these two ids are read, with no counterpart to the library's left menu or right
        // swipe, so a child with any other id is neither measured nor laid out, and a drag to the
        // right never opens anything.
        rightMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_rightMenuView, View.NO_ID);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
    }

    /** Whether a drag to the left may uncover the right menu. */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe && getScrollX() > 0) {
            resetStatus();
        }
    }

    /** Closes an open menu. */
    public void resetStatus() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == contentId) {
                contentView = child;
            } else if (child.getId() == rightMenuId) {
                rightView = child;
            }
        }
        int contentWidth = 0;
        int contentHeight = 0;
        if (contentView != null && contentView.getVisibility() != GONE) {
            measureChildWithMargins(contentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            contentWidth = contentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = contentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (rightView != null && rightView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) rightView.getLayoutParams();
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            int heightSpec;
            if (lp.height == LayoutParams.MATCH_PARENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, contentHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            } else {
                heightSpec = getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            }
            rightView.measure(widthSpec, heightSpec);
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentRight = left;
        if (contentView != null && contentView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            contentRight = contentLeft + contentView.getMeasuredWidth();
            contentView.layout(contentLeft, top + lp.topMargin, contentRight,
                    top + lp.topMargin + contentView.getMeasuredHeight());
            contentRight += lp.rightMargin;
        }
        if (rightView != null && rightView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) rightView.getLayoutParams();
            int x = contentRight + lp.leftMargin;
            rightView.layout(x, top + lp.topMargin, x + rightView.getMeasuredWidth(),
                    top + lp.topMargin + rightView.getMeasuredHeight());
        }
    }

    private int maxRightScroll() {
        if (!canLeftSwipe || rightView == null || rightView.getVisibility() == GONE) {
            return 0;
        }
        MarginLayoutParams lp = (MarginLayoutParams) rightView.getLayoutParams();
        return rightView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private boolean isTouchOnContent(float x) {
        if (contentView == null) {
            return false;
        }
        float contentX = x + getScrollX();
        return contentX >= contentView.getLeft() && contentX < contentView.getRight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                closeOnUp = getScrollX() != 0 && isTouchOnContent(ev.getX());
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                && (maxRightScroll() > 0 || getScrollX() != 0)) {
            dragging = true;
            lastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) {
                    int target = getScrollX() + (int) (lastX - ev.getX());
                    target = Math.max(0, Math.min(maxRightScroll(), target));
                    scrollTo(target, 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                } else if (closeOnUp) {
                    smoothScrollTo(0);
                }
                dragging = false;
                closeOnUp = false;
                return true;
            default:
                return true;
        }
    }

    private void settle() {
        int max = maxRightScroll();
        smoothScrollTo(getScrollX() > max * 0.3f ? max : 0);
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
