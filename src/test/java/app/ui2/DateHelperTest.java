package app.ui2;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateHelperTest {
    @Test
    public void monthYearIsOneBasedMonthAndYear() {
        Calendar now = Calendar.getInstance();
        assertEquals((now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR), DateHelper.instance.getMonthYear());
    }
}
