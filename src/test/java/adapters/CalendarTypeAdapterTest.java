/*
 * Parses dates in four layouts with the Gson that ApiFactory configures, and expects each to land
 * on the same year, month and day.
 */
package adapters;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import java.util.Calendar;
import network.ApiFactory;
import org.junit.Test;

public class CalendarTypeAdapterTest {

    @Test
    public void readsDayFirstAndYearFirstDatesAsTheSameDay() {
        Gson gson = ApiFactory.createGsonBuilder().create();
        // Each value is quoted so Gson reads it as a JSON string, and it serves as the assertion
        // message that names the failing layout.
        for (String date : new String[] {"\"17/05/2024 10:30:00\"", "\"2024-05-17 10:30:00\"", "\"2024/05/17\"", "\"2024-05-17T10:30:00\""}) {
            Calendar day = gson.fromJson(date, Calendar.class);
            assertEquals(date, 2024, day.get(Calendar.YEAR));
            assertEquals(date, Calendar.MAY, day.get(Calendar.MONTH));
            assertEquals(date, 17, day.get(Calendar.DAY_OF_MONTH));
        }
    }
}
