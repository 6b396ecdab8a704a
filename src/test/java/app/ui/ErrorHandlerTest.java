/*
 * Feeds ErrorMapper a Retrofit HttpException with status 400 and a JSON body. When the body is an
 * object with a message field, that text must become the error message. When the body is a bare
 * JSON value, the code derived from the status is expected instead.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    private static HttpException badRequest(String json) {
        return new HttpException(Response.error(400, ResponseBody.create(MediaType.get("application/json"), json)));
    }

    @Test
    public void jsonErrorBodyGivesItsMessageOrElseTheStatusCode() {
        assertEquals("Unknown user", ErrorMapper.INSTANCE.fromThrowable(badRequest("{\"message\":\"Unknown user\"}")).getErrorMsg());
        // A bare JSON value carries no message: 400 maps to code 2.
        assertEquals(2L, ErrorMapper.INSTANCE.fromThrowable(badRequest("\"Unknown user\"")).getErrorCode());
    }
}
