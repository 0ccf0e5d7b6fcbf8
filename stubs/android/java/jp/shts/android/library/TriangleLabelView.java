// Stand-in for TriangleLabelView (com.github.shts:TriangleLabelView): a view that fills the
// triangle of one corner (XML attribute corner) with backgroundColor and writes primaryText (and
// secondaryText, if any) across it along the diagonal. Only the members the app calls
// (primaryText) and the XML attributes.
package jp.shts.android.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleLabelView extends View {

    private static final int LEFT_TOP = 1;
    private static final int RIGHT_TOP = 2;
    private static final int LEFT_BOTTOM = 3;
    private static final int RIGHT_BOTTOM = 4;

    private String primaryText;
    private String secondaryText;
    private final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float topPadding;
    private final float centerPadding;
    private final float bottomPadding;
    private final int corner;
    private final Path path = new Path();

    public TriangleLabelView(Context context) {
        this(context, null);
    }

    public TriangleLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TriangleLabelView, defStyleAttr, 0);
        primaryText = a.getString(R.styleable.TriangleLabelView_primaryText);
        secondaryText = a.getString(R.styleable.TriangleLabelView_secondaryText);
        primaryPaint.setColor(a.getColor(R.styleable.TriangleLabelView_primaryTextColor, Color.WHITE));
        secondaryPaint.setColor(a.getColor(R.styleable.TriangleLabelView_secondaryTextColor, Color.WHITE));
        primaryPaint.setTextSize(a.getDimension(R.styleable.TriangleLabelView_primaryTextSize, 11 * density));
        secondaryPaint.setTextSize(a.getDimension(R.styleable.TriangleLabelView_secondaryTextSize, 8 * density));
        trianglePaint.setColor(a.getColor(R.styleable.TriangleLabelView_backgroundColor, Color.rgb(0x66, 0xCC, 0xFF)));
        topPadding = a.getDimension(R.styleable.TriangleLabelView_labelTopPadding, 7 * density);
        centerPadding = a.getDimension(R.styleable.TriangleLabelView_labelCenterPadding, 0);
        bottomPadding = a.getDimension(R.styleable.TriangleLabelView_labelBottomPadding, 3 * density);
        corner = a.getInt(R.styleable.TriangleLabelView_corner, LEFT_TOP);
        a.recycle();
        primaryPaint.setTextAlign(Paint.Align.CENTER);
        secondaryPaint.setTextAlign(Paint.Align.CENTER);
        primaryPaint.setFakeBoldText(true);
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        path.reset();
        switch (corner) {
            case RIGHT_TOP:
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w, h);
                break;
            case LEFT_BOTTOM:
                path.moveTo(0, 0);
                path.lineTo(0, h);
                path.lineTo(w, h);
                break;
            case RIGHT_BOTTOM:
                path.moveTo(w, 0);
                path.lineTo(w, h);
                path.lineTo(0, h);
                break;
            default:
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(0, h);
                break;
        }
        path.close();
        canvas.drawPath(path, trianglePaint);

        boolean top = corner != LEFT_BOTTOM && corner != RIGHT_BOTTOM;
        float angle = (corner == RIGHT_TOP || corner == LEFT_BOTTOM) ? 45 : -45;
        canvas.save();
        canvas.translate(w / 2f, h / 2f);
        canvas.rotate(angle);
        // In the rotated frame the corner lies up (top corners) or down (bottom corners); the
        // texts are stacked from the diagonal towards it.
        float y;
        if (top) {
            y = -bottomPadding - primaryPaint.descent();
            if (primaryText != null) {
                canvas.drawText(primaryText, 0, y, primaryPaint);
            }
            y += primaryPaint.ascent() - centerPadding - secondaryPaint.descent();
            if (secondaryText != null) {
                canvas.drawText(secondaryText, 0, y, secondaryPaint);
            }
        } else {
            y = topPadding - primaryPaint.ascent();
            if (primaryText != null) {
                canvas.drawText(primaryText, 0, y, primaryPaint);
            }
            y += primaryPaint.descent() + centerPadding - secondaryPaint.ascent();
            if (secondaryText != null) {
                canvas.drawText(secondaryText, 0, y, secondaryPaint);
            }
        }
        canvas.restore();
    }
}
