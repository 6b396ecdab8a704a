/*
 * Converts Calendar values to and from JSON strings for Gson. Reading tries each pattern in
 * DATE_FORMATS in array order, using the default locale, and keeps the first one that parses.
 * Writing always uses the first pattern, so a value written here is read back by the first
 * attempt.
 */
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalendarTypeAdapter implements JsonSerializer<Calendar>, JsonDeserializer<Calendar> {
    public static final Companion companion;
    /**
     * Order matters here. A short pattern parses a leading prefix of the text and ignores the
     * rest, so "dd/MM/yyyy" would accept a string that also has a time and drop the time. For that
     * reason each longer variant is listed before its shorter form.
     */
    public static final String[] DATE_FORMATS;

    @Override
    public Calendar deserialize(JsonElement json, Type typeOfList, JsonDeserializationContext context) {
        String calendarStr = json.getAsString();
        // A new Calendar is created on each call, in the default time zone, and only its time is
        // replaced by the parsed date.
        Calendar calendar = Calendar.getInstance();
        for (String pattern : DATE_FORMATS) {
            DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            // Strict, so a year-first date is not read as day 2024 by a day-first pattern.
            dateFormat.setLenient(false);
            try {
                // A pattern that does not fit throws, and the empty catch moves on to the next
                // pattern.
                Date date = dateFormat.parse(calendarStr);
                calendar.setTime(date);
                return calendar;
            } catch (Exception ignored) {
            }
        }
        // Reached only when no pattern parses. Under strict parsing this includes out-of-range
        // fields such as month 13.
        throw new JsonParseException(String.format("Invalid date/time: %s", calendarStr));
    }

    @Override
    public JsonElement serialize(Calendar calendar, Type typeOfSrc, JsonSerializationContext context) {
        String[] formats = DATE_FORMATS;
        // The first pattern, "yyyy-MM-dd'T'HH:mm:ss", is used for output, so milliseconds and the
        // time zone are not written.
        String pattern = kotlin.collections.ArraysKt.firstOrNull(formats);
        if (pattern == null) {
            pattern = formats[0];
        }
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return new JsonPrimitive(dateFormat.format(calendar.getTime()));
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
        // Runs once when the class loads, so DATE_FORMATS is filled before deserialize or
        // serialize can use it.
        DATE_FORMATS = new String[]{"yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm:ss.SSS", "dd-MM-yyyy HH:mm:ss.SSS", "dd/MM/yyyy HH:mm:ss", "dd-MM-yyyy HH:mm:ss", "dd/MM/yyyy", "dd-MM-yyyy", "yyyy/MM/dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd", "yyyy-MM-dd", "HH:mm:ss", "HH:mm"};
    }
}
