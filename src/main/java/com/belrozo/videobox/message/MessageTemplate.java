/*
 * Turns a message template JSON object into a head, optional sidebar settings and an ordered list
 * of typed body blocks, and writes that model back to JSON. parse reads each part and passes each
 * body block object to a parser chosen by the block's "type" string. toJson walks the same parts
 * through a Gson JsonWriter in head, settings, body order. findSelect and findEntry search the
 * parsed body by event id, so callers can find an interactive element after the template is built.
 * The setters are private, so an instance holds only what parse found, and absent or malformed
 * parts stay null.
 */
package com.belrozo.videobox.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmCollectionsUtils;

public final class MessageTemplate {
    private static final String TAG = "IZoomMessageTemplate";
    /**
     * head, body and settings stay null when the JSON lacks the key or holds the wrong kind of
     * value there, and write then leaves that key out.
     */
    private TemplateHead head;
    private List<MessageBlock> body;
    private SidebarSettings settings;
    /**
     * Returns null only for null input; any other object yields a template, so {} gives one with
     * head, body and settings all null.
     */
    @Nullable
    public static MessageTemplate parse(@Nullable JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MessageTemplate messageTemplate = new MessageTemplate();
        // A key whose value is not an object, for example "head": "x" or a JSON null, is passed
        // over instead of failing the whole parse.
        if (jsonObject.has("head")) {
            JsonElement headElement = jsonObject.get("head");
            if (headElement.isJsonObject()) {
                TemplateHead templateHead = TemplateHead.parse(headElement.getAsJsonObject());
                messageTemplate.setHead(templateHead);
            }
        }
        if (jsonObject.has("settings")) {
            JsonElement settingsElement = jsonObject.get("settings");
            if (settingsElement.isJsonObject()) {
                SidebarSettings sidebarSettings = SidebarSettings.parse(settingsElement.getAsJsonObject());
                messageTemplate.setSettings(sidebarSettings);
            }
        }
        // body is set only when the value is an array; an empty array gives an empty list rather
        // than null, so write still emits "body":[].
        if (jsonObject.has("body")) {
            JsonElement bodyElement = jsonObject.get("body");
            if (bodyElement.isJsonArray()) {
                JsonArray bodyArray = bodyElement.getAsJsonArray();
                if (bodyArray != null) {
                    List<MessageBlock> blocks = new ArrayList<>();
                    // Entries keep their input order. Entries that are not objects, or that lack a
                    // primitive "type", are dropped silently, so [{"type":"image"}, 5, {}] can
                    // yield at most one block.
                    for (int i = 0; i < bodyArray.size(); i++) {
                        JsonElement blockElement = bodyArray.get(i);
                        if (blockElement.isJsonObject()) {
                            JsonObject blockObject = blockElement.getAsJsonObject();
                            if (blockObject.has("type")) {
                                JsonElement typeElement = blockObject.get("type");
                                if (typeElement.isJsonPrimitive()) {
                                    String blockType = typeElement.getAsString();
                                    // The type string picks the parser, and "fields" is read by
                                    // MessageCard.fromJson. A null from any parser drops only that
                                    // block, and the loop goes on with the next entry.
                                    switch (blockType) {
                                        case "attachments":
                                            AttachmentsElement attachments = AttachmentsElement.parse(blockObject);
                                            if (attachments != null) {
                                                blocks.add(attachments);
                                                break;
                                            }
                                            break;
                                        case "actions":
                                            ActionsElement actions = ActionsElement.parse(blockObject);
                                            if (actions != null) {
                                                blocks.add(actions);
                                                break;
                                            }
                                            break;
                                        case "image":
                                            ImageElement image = ImageElement.parse(blockObject);
                                            if (image != null) {
                                                blocks.add(image);
                                                break;
                                            }
                                            break;
                                        case "select":
                                            SelectElement select = SelectElement.parse(blockObject);
                                            if (select != null) {
                                                blocks.add(select);
                                                break;
                                            }
                                            break;
                                        case "fields":
                                            MessageCard messageCard = MessageCard.fromJson(blockObject);
                                            if (messageCard != null) {
                                                blocks.add(messageCard);
                                                break;
                                            }
                                            break;
                                        case "section":
                                            SectionElement section = SectionElement.parse(blockObject);
                                            if (section != null) {
                                                blocks.add(section);
                                                break;
                                            }
                                            break;
                                        case "message":
                                            MessageElement messageElement = MessageElement.parse(blockObject);
                                            if (messageElement != null) {
                                                blocks.add(messageElement);
                                                break;
                                            }
                                            break;
                                        default:
                                            // unknown types are read as a section
                                            SectionElement defaultSection = SectionElement.parse(blockObject, new SectionElement());
                                            if (defaultSection != null) {
                                                blocks.add(defaultSection);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // The list is stored even if every entry was dropped, so a body of unusable
                    // entries still ends up as an empty list rather than null.
                    messageTemplate.setBody(blocks);
                }
            }
        }
        return messageTemplate;
    }

    /**
     * Any exception while writing is logged and turns into an empty string, so callers never get
     * partial JSON. A successful write always yields at least "{}", so an empty result means a
     * failure.
     */
    @NonNull
    public String toJson() {
        try (StringWriter stringWriter = new StringWriter();
             JsonWriter jsonWriter = new JsonWriter(stringWriter);
        ) {
            write(jsonWriter);
            // The text is taken inside the try, before the writers are closed by
            // try-with-resources.
            return stringWriter.toString();
        } catch (Exception e) {
            ZMLog.e(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Emits keys in the fixed order head, settings, body and skips any that are null. Each nested
     * part writes its own object into the same writer.
     */
    private void write(@NonNull JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (head != null) {
            jsonWriter.name("head");
            head.write(jsonWriter);
        }
        if (settings != null) {
            jsonWriter.name("settings");
            settings.write(jsonWriter);
        }
        if (body != null) {
            jsonWriter.name("body");
            jsonWriter.beginArray();
            // Blocks are written in list order, inside one array that is opened before the loop
            // and closed after it, even when every block is skipped.
            for(MessageBlock messageBlock : body) {
                String type = messageBlock.getType();
                // blocks whose class does not match their declared type are skipped
                boolean isInstance = true;
                // "image" and any type not listed fall to default, which keeps isInstance true, so
                // those blocks are always written.
                switch (type) {
                    case "message":
                        isInstance = messageBlock instanceof MessageElement;
                        break;
                    case "select":
                        isInstance = messageBlock instanceof SelectElement;
                        break;
                    case "fields":
                        isInstance = messageBlock instanceof MessageCard;
                        break;
                    case "attachments":
                        isInstance = messageBlock instanceof AttachmentsElement;
                        break;
                    case "actions":
                        isInstance = messageBlock instanceof ActionsElement;
                        break;
                    case "section":
                        isInstance = messageBlock instanceof SectionElement;
                        break;
                    default:
                        break;
                }
                if (isInstance) {
                    messageBlock.write(jsonWriter);
                }
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }
    /**
     * Looks for a SelectElement with the given event id at the top level of the body and one level
     * down inside sections, and returns the first in body order. Returns null for a null or empty
     * id, a null or empty body, or no match.
     */
    @Nullable
    public final SelectElement findSelect(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return null;
        }
        if (body == null || body.isEmpty()) {
            return null;
        }
        for(MessageBlock messageBlock : body) {
            if (messageBlock instanceof SelectElement) {
                SelectElement selectElement = (SelectElement) messageBlock;
                if (TextUtils.equals(selectElement.getEventId(), eventId)) {
                    return selectElement;
                }
            } else if (messageBlock instanceof SectionElement) {
                // Only a section's direct elements are checked, so a select inside a section
                // nested in another section is not reached.
                List<MessageBlock> elements = ((SectionElement) messageBlock).getElements();
                if (!ZmCollectionsUtils.isListEmpty(elements)) {
                    for(MessageBlock messageBlock2 : elements) {
                        if (messageBlock2 instanceof SelectElement) {
                            SelectElement selectElement = (SelectElement) messageBlock2;
                            if (TextUtils.equals(selectElement.getEventId(), eventId)) {
                                return selectElement;
                            }
                        }
                    }
                    continue;
                } else {
                    continue;
                }
            }
        }
        return null;
    }
    /**
     * Returns the first editable entry that matches eventId. A MessageElement is matched on its
     * event id alone and key plays no part; a MessageItem matches when its card's event id equals
     * eventId and its own key equals key.
     */
    @Nullable
    public final Object findEntry(String eventId, String key) {
        if (TextUtils.isEmpty(eventId)) {
            return null;
        }
        if (body == null || body.isEmpty()) {
            return null;
        }
        // First flattens the body into candidates: the direct elements of each section, plus
        // top-level MessageElement and MessageCard blocks, in body order. Other top-level types,
        // such as selects, never become candidates.
        List<MessageBlock> arrayList = new ArrayList<>();
        for(MessageBlock messageBlock : body) {
            if (messageBlock instanceof SectionElement) {
                List<MessageBlock> elements = ((SectionElement) messageBlock).getElements();
                if (!ZmCollectionsUtils.isListEmpty(elements)) {
                    arrayList.addAll(elements);
                }
            } else if (messageBlock instanceof MessageElement) {
                arrayList.add(messageBlock);
            } else if (messageBlock instanceof MessageCard) {
                arrayList.add(messageBlock);
            }
        }
        // Candidates are checked in flattened order, so a matching message element inside an
        // earlier section wins over a card later in the body.
        for(MessageBlock messageBlock : arrayList) {
            if (messageBlock instanceof MessageElement) {
                MessageElement messageElement = (MessageElement) messageBlock;
                String elementEventId = messageElement.getEventId();
                if (messageElement.isEditable() && TextUtils.equals(eventId, elementEventId)) {
                    return messageElement;
                }
            } else if (messageBlock instanceof MessageCard) {
                MessageCard messageCard = (MessageCard) messageBlock;
                // A card whose event id matches but has no editable item with that key does not
                // end the search; later candidates are still checked.
                if (TextUtils.equals(messageCard.getEventId(), eventId)) {
                    List<MessageItem> items = messageCard.getItems();
                    if (items != null) {
                        for(MessageItem messageItem : items) {
                            // TextUtils.equals treats two nulls as equal, so a null key matches an
                            // editable item whose key is also null.
                            if (messageItem.isEditable() && TextUtils.equals(messageItem.getKey(), key)) {
                                return messageItem;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    /**
     * Outside code can only read these values. getBody returns the list that parse built, not a
     * copy.
     */
    public final TemplateHead getHead() {
        return head;
    }
    private void setHead(TemplateHead templateHead) {
        this.head = templateHead;
    }
    public final List<MessageBlock> getBody() {
        return body;
    }
    private void setBody(List<MessageBlock> list) {
        this.body = list;
    }
    public final SidebarSettings getSettings() {
        return settings;
    }
    private void setSettings(SidebarSettings sidebarSettings) {
        this.settings = sidebarSettings;
    }
}
