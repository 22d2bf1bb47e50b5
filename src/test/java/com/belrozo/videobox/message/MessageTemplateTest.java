/*
 * Round-trips a message template JSON through MessageTemplateParser and toJson. It checks that a
 * second write matches the first, and that head, settings and the message and section body entries
 * come back as equal JSON trees. It also checks that the fields entry keeps its item value and
 * style. Finally, lookups by event id must find the select element and the Owner item.
 */
package com.belrozo.videobox.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belrozo.videobox.messagetemplate.MessageTemplateParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTemplateTest {
    /**
     * Covers three body types: a message, a fields block with one styled item, and a section
     * holding a select element.
     */
    static final String JSON = "{\"head\":{\"text\":\"Build finished\"},"
            + "\"settings\":{\"is_split_sidebar\":true,\"default_sidebar_color\":\"#00AA00\"},"
            + "\"body\":[{\"type\":\"message\",\"text\":\"All green\",\"event_id\":\"m1\",\"editable\":true},"
            + "{\"type\":\"fields\",\"items\":[{\"key\":\"Owner\",\"value\":\"Li\",\"editable\":true,"
            + "\"style\":{\"bold\":true,\"color\":\"#FF0000\",\"italic\":false}}],\"event_id\":\"f1\"},"
            + "{\"type\":\"section\",\"elements\":[{\"type\":\"select\",\"event_id\":\"s1\",\"text\":\"Pick\"}]}]}";

    @Test
    public void templateSurvivesParseAndWriteBack() {
        MessageTemplate template = MessageTemplateParser.parse(JSON);
        String written = template.toJson();
        // Comparing a second parse-and-write against the first written text checks that output is
        // stable once written, whatever the first pass changed.
        assertEquals(written, MessageTemplateParser.parse(written).toJson());

        JsonObject in = JsonParser.parseString(JSON).getAsJsonObject();
        JsonObject out = JsonParser.parseString(written).getAsJsonObject();
        assertEquals(in.get("head"), out.get("head"));
        assertEquals(in.get("settings"), out.get("settings"));
        assertEquals(in.getAsJsonArray("body").get(0), out.getAsJsonArray("body").get(0));
        assertEquals(in.getAsJsonArray("body").get(2), out.getAsJsonArray("body").get(2));
        // Only the value and style of the fields item are compared, so other keys on that entry
        // are not checked.
        JsonObject item = out.getAsJsonArray("body").get(1).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("Li", item.get("value").getAsString());
        assertEquals(in.getAsJsonArray("body").get(1).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("style"), item.get("style"));

        assertNotNull(template.findSelect("s1"));
        // findEntry takes the block's event id and then the item key; the result is cast to
        // MessageItem to read its value.
        assertEquals("Li", ((MessageItem) template.findEntry("f1", "Owner")).getValue());
    }
}
