// Stand-in for the azhon AppUpdate NumberProgressBar (not served here): a bar with the percent as text.
package com.azhon.appupdate.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Colours, text size and bar thickness are fixed here and the XML attributes are never
        // read, unlike the library bar, which takes them from its styleable attributes.
        reachedPaint.setColor(Color.rgb(0xFF, 0x44, 0x5E));
        unreachedPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        textPaint.setColor(Color.rgb(0xFF, 0x44, 0x5E));
        textPaint.setTextSize(10 * density);
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setStrokeWidth(2 * density);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = (progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float y = getHeight() / 2f;
        float textLeft = left + (right - left - textWidth) * progress / max;
        if (textLeft > left) {
            canvas.drawLine(left, y, textLeft, y, reachedPaint);
        }
        canvas.drawText(text, textLeft, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        if (textLeft + textWidth < right) {
            canvas.drawLine(textLeft + textWidth, y, right, y, unreachedPaint);
        }
    }
}
