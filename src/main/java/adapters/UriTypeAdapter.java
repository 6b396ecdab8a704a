package adapters;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;

import kotlin.text.StringsKt;

public final class UriTypeAdapter implements JsonSerializer<Uri>, JsonDeserializer<Uri> {
    public static final Companion companion = new Companion(null);
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";

    @Override
    public Uri deserialize(JsonElement json, Type typeOfList, JsonDeserializationContext context) {
        String uriString = json.getAsString();
        // Same prefixing as UrlTypeAdapter: schemeless text is treated as http.
        if (!StringsKt.startsWith(uriString, HTTP_PREFIX, false)) {
            if (!StringsKt.startsWith(uriString, HTTPS_PREFIX, false)) {
                uriString = HTTP_PREFIX + uriString;
            }
        }
        // Uri.parse does not validate, so malformed text yields a Uri rather than an exception.
        return Uri.parse(uriString);
    }

    @Override
    public JsonElement serialize(Uri uri, Type typeOfSrc, JsonSerializationContext context) {
        // Serialized form includes the scheme added on read.
        return new JsonPrimitive(uri.toString());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
