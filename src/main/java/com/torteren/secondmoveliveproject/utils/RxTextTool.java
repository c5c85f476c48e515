package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece. Each style call applies to the piece appended last:
 * {@code getBuilder("", ctx).append("a").append("b").setForegroundColor(c).into(tv)} colours
 * only "b".
 */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text, Context context) {
        return new Builder(text);
    }

    public static class Builder {

        private static final int NO_COLOR = 0;

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private int foregroundColor = NO_COLOR;
        private float proportion = -1;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /** Closes the current piece and starts a new one with {@code text}. */
        public Builder append(CharSequence text) {
            applyLast();
            this.text = text;
            return this;
        }

        /** Colours the current piece. */
        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        /** Scales the current piece's text size by {@code proportion}. */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        /** Closes the current piece and shows the whole text in {@code textView}. */
        public void into(TextView textView) {
            applyLast();
            textView.setText(builder);
        }

        private void applyLast() {
            if (text == null) {
                text = "null";
            }
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (foregroundColor != NO_COLOR) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                foregroundColor = NO_COLOR;
            }
            if (proportion != -1) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                proportion = -1;
            }
            text = "";
        }
    }
}
