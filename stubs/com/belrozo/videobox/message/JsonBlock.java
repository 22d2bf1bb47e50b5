// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.message;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class JsonBlock extends MessageBlock {
    @Override
    public void writeTo(JsonWriter writer) throws IOException { new Gson().toJson(json, writer); }
}
