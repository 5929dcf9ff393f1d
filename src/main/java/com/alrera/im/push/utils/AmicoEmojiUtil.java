package com.alrera.im.push.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alrera.im.push.widget.emoji.Emoji;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji travel in message text as codes such as "[smile]"; on screen each known code is drawn as
 * its emoji while the text itself keeps the code.
 */
public class AmicoEmojiUtil {
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static Map<String, String> emojis;

    /**
     * Shows the text in the view with every known emoji code drawn as its emoji.
     */
    public static void handlerEmojiText(TextView textView, String text, Context context) {
        if (text == null) {
            textView.setText("");
            return;
        }
        SpannableString span = new SpannableString(text);
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            String emoji = getEmojis().get(matcher.group());
            if (emoji != null) {
                span.setSpan(new EmojiSpan(emoji), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(span);
    }

    /**
     * The face panel's codes with the emoji each stands for.
     */
    private static synchronized Map<String, String> getEmojis() {
        if (emojis == null) {
            emojis = new HashMap<>();
            for (Emoji emoji : Emoji.getEmojiList()) {
                emojis.put(emoji.getContent(), emoji.getUnicode());
            }
        }
        return emojis;
    }

    private static class EmojiSpan extends ReplacementSpan {
        private final String emoji;

        EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(emoji));
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
