/*
 * An EditText limited to six numeric password characters that draws its own box grid and dots
 * instead of text. The constructor fixes the input type, a length filter of six and no long click.
 * onTextChanged calls inputFinished when an edit brings the text to six characters, and onDraw
 * draws one dot per character.
 */
package com.alrera.im.push.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit payment password field: six boxes, a dot in each box that holds a digit, the digits
 * never shown. When the sixth digit is typed the listener gets the whole password through
 * inputFinished.
 */
public class PayPsdInputView extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onPasswordListener listener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setLongClickable(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#B2B2B2"));
        // A stroke one density unit wide gives a 1 dp border.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires only when the edit added characters, so replacing a digit in a full field does not
        // report again.
        if (text.length() == LENGTH && lengthAfter > lengthBefore && listener != null) {
            listener.inputFinished(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the field's own text, hint and cursor never appear; only
        // the grid and the dots are drawn.
        float half = borderPaint.getStrokeWidth() / 2;
        // The width inside half a stroke on each side is split into six; e.g. a 300-pixel view at
        // density 2 has half 1 and cell (300 - 2)/6 ≈ 49.7.
        float cell = (getWidth() - 2 * half) / LENGTH;
        float height = getHeight();
        canvas.drawRect(half, half, getWidth() - half, height - half, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(half + cell * i, 0, half + cell * i, height, borderPaint);
        }
        int typed = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the smaller cell side, and the dots fill the cells from
        // the left, one per typed character.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(half + cell * i + cell / 2, height / 2, radius, dotPaint);
        }
    }

    public interface onPasswordListener {
        /**
         * A repeated password differs from the first one.
         */
        void onDifference(String oldPsd, String newPsd);

        /**
         * A repeated password matches the first one.
         */
        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }
}
