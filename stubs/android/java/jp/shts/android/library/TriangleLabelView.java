// Stand-in for TriangleLabelView (com.github.shts:TriangleLabelView): a view that fills the
// triangle of its top left corner with the library's default colour and writes primaryText across
// it along the diagonal. Only the members the app calls (primaryText).
package jp.shts.android.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleLabelView extends View {

    private String primaryText;
    private final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float bottomPadding;
    private final Path path = new Path();

    public TriangleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        primaryPaint.setColor(Color.WHITE);
        primaryPaint.setTextSize(11 * density);
        trianglePaint.setColor(Color.rgb(0x66, 0xCC, 0xFF));
        bottomPadding = 3 * density;
        primaryPaint.setTextAlign(Paint.Align.CENTER);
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
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, trianglePaint);
        if (primaryText != null) {
            // In the rotated frame the corner lies up; the text stands just above the diagonal.
            canvas.save();
            canvas.translate(w / 2f, h / 2f);
            canvas.rotate(-45);
            canvas.drawText(primaryText, 0, -bottomPadding - primaryPaint.descent(), primaryPaint);
            canvas.restore();
        }
    }
}
