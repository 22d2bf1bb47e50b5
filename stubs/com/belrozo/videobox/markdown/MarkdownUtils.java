// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.markdown;

import com.belrozo.videobox.message.ExtractedMessage;
import java.util.List;

public class MarkdownUtils {
    public static void prepare(List<ExtractedMessage> a0) { }
}
