package adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;

import kotlin.text.StringsKt;

public final class UrlTypeAdapter implements JsonSerializer<URL>, JsonDeserializer<URL> {
    public static final Companion companion;
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";

    @Override
    public URL deserialize(JsonElement json, Type typeOfList, JsonDeserializationContext context) {
        String urlString = json.getAsString();
        try {
            if (!StringsKt.startsWith(urlString, HTTP_PREFIX, false)) {
                if (!StringsKt.startsWith(urlString, HTTPS_PREFIX, false)) {
                    urlString = HTTP_PREFIX + urlString;
                }
            }
            return new URL(urlString);
        } catch (MalformedURLException e) {
            // Wrapped so that Gson reports the bad value as a JsonParseException with the original
            // exception as its cause.
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(URL url, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(url.toString());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        companion = new Companion(null);
    }
}
