/*
 * View that draws one straight line from (startX, startY) to (endX, endY) in the swipe line colour
 * with a 4 dp antialiased stroke. Callers set the coordinates, which start at 0, and must
 * invalidate the view to redraw it.
 */
package ui.widget;

import com.welrevan.loveclick.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

public final class LineView
extends View {
    public float endX;
    public float endY;
    public final Paint paint;
    public float startX;
    public float startY;

    public LineView(Context context) {
        super(context);
        // Converted from dp to pixels so the stroke keeps the same physical width on any screen
        // density.
        int strokeWidth = DensityUtil.dpToPx(context, 4);
        this.paint = new Paint();
        this.paint.setColor(context.getColor(R.color.swipe_line));
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("LineView", "onDraw:startX=" + this.startX + ", startY=" + this.startY + ", endX=" + this.endX + ", endY=" + this.endY);
        canvas.drawLine(this.startX, this.startY, this.endX, this.endY, this.paint);
    }
}
