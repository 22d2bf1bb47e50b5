/*
 * Carries bold, italic and color settings for message text, parses them from JSON, writes them
 * back, and applies them to a TextView. apply sets the typeface from the two flags and then sets
 * the text color from the color string, falling back on an app color for "orange".
 */
package com.belrozo.videobox.message;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.color.ColorAdjuster;

import java.io.IOException;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

public class TextStyle {
    private boolean bold;
    private String color;
    private boolean italic;
    /**
     * Returns null only for null input; absent keys leave bold and italic false and color null.
     */
    @Nullable
    public static TextStyle parse(@Nullable JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TextStyle textStyle = new TextStyle();
        if (jsonObject.has("bold")) {
            JsonElement boldElement = jsonObject.get("bold");
            if (boldElement.isJsonPrimitive()) {
                textStyle.setBold(boldElement.getAsBoolean());
            }
        }
        if (jsonObject.has("color")) {
            JsonElement colorElement = jsonObject.get("color");
            if (colorElement.isJsonPrimitive()) {
                textStyle.setColor(colorElement.getAsString());
            }
        }
        if (jsonObject.has("italic")) {
            JsonElement italicElement = jsonObject.get("italic");
            if (italicElement.isJsonPrimitive()) {
                textStyle.setItalic(italicElement.getAsBoolean());
            }
        }
        return textStyle;
    }
    /**
     * bold and italic are always written. color is written whenever it is non-null, so an empty
     * string survives a round trip, unlike in the sidebar settings.
     */
    public final void write(@NonNull JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("bold").value(bold);
        if (color != null) {
            jsonWriter.name("color").value(color);
        }
        jsonWriter.name("italic").value(italic);
        jsonWriter.endObject();
    }
    /**
     * The typeface is set on every call, even when both flags are false, so a reused TextView does
     * not keep a style left from earlier text.
     */
    public final void apply(@Nullable TextView textView) {
        if (textView == null) {
            return;
        }
        if (bold && italic) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        } else if (bold) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else if (italic) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        } else {
            textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
        // A null or empty color leaves the view's current text color unchanged. Color.parseColor
        // accepts forms such as "#FF0000", which gives 0xFFFF0000, and throws for strings it
        // cannot read.
        if (!TextUtils.isEmpty(color)) {
            try {
                int i = Color.parseColor(color);
                if (ColorAdjuster.isActive()) {
                    i = ColorAdjuster.adjust(i);
                }
                textView.setTextColor(i);
            } catch (Exception e) {
                // "orange" is not understood by Color.parseColor, so map it to the app's own orange
                if ("orange".equalsIgnoreCase(color)) {
                    textView.setTextColor(ContextCompat.getColor(VideoBoxApplication.getNonNullInstance(), R.color.zm_v2_orange));
                }
                // Any other unreadable string, such as "bogus", keeps the existing color. Every
                // failure is logged, including orange.
                ZMLog.e(TextStyle.class.getName(), e.getMessage());
            }
        }
    }
    private boolean isBold() {
        return bold;
    }
    private void setBold(boolean bold) {
        this.bold = bold;
    }
    private String getColor() {
        return color;
    }
    private void setColor(String color) {
        this.color = color;
    }
    private boolean isItalic() {
        return italic;
    }
    private void setItalic(boolean italic) {
        this.italic = italic;
    }
}
