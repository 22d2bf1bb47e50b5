/*
 * Turns a JSON string into a MessageTemplate when its root is a JSON object. Null or empty input,
 * a non-object root such as an array, or any exception while parsing all yield null.
 */
package com.belrozo.videobox.messagetemplate;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belrozo.videobox.message.MessageTemplate;

import us.zoom.androidlib.util.ZMLog;

public final class MessageTemplateParser {
  private static final  String TAG = "MessageTemplateParse";

  @Nullable
  public static MessageTemplate parse(@Nullable String json) {
    if (TextUtils.isEmpty(json)) {
      return null;
    }

    try {
      JsonParser jsonParser = new JsonParser();
      JsonElement rootElement = jsonParser.parse(json);
      if (rootElement.isJsonObject()) {
        return MessageTemplate.parse(rootElement.getAsJsonObject());
      }
    } catch (Exception ex) {
      // Errors are only logged, never rethrown, so callers see just a null result.
      ZMLog.e(TAG, ex.getMessage());
    }
    return null;

  }
}
