/*
 * Checks that DateHelper.getMonthYear gives month/year with the month counted from one, since
 * Calendar.MONTH counts from zero: a MONTH of 2 gives "3/" and then the year.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {
    @Test
    public void monthYearIsOneBasedMonthAndYear() {
        Calendar now = Calendar.getInstance();
        assertEquals((now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR), DateHelper.instance.getMonthYear());
    }
}
