package app.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.base.BaseApplication;
import app.launcher.RawResourceReader;
import app.model.ApiResponse;
import retrofit2.mock.BehaviorDelegate;

/**
 * Base of the mock APIs: answers come from JSON files in res/raw, handed to the Retrofit mock
 * delegate so that they arrive with its network behavior (delay, failures).
 */
public abstract class MockRepository<T> {
    private final BehaviorDelegate<T> delegate;
    private final Gson gson;
    private final BaseApplication application;

    public MockRepository(BehaviorDelegate<T> delegate, Gson gson, BaseApplication application) {
        this.delegate = delegate;
        this.gson = gson;
        this.application = application;
    }

    /**
     * Subclasses answer through this delegate so that the mock delay and failures apply.
     */
    public final BehaviorDelegate<T> getDelegate() {
        return this.delegate;
    }

    /**
     * Reads a raw resource holding a whole API envelope ({"resultCode", "message", "data"}) whose
     * data is of the given type.
     */
    @SuppressWarnings("unchecked")
    public final <D> ApiResponse<D> loadRawResponse(int rawId, TypeToken<D> dataType) {
        // ApiResponse<D> is built at runtime, because D is erased and ApiResponse<D>.class cannot
        // be written.
        TypeToken<?> responseType = TypeToken.getParameterized(ApiResponse.class, dataType.getType());
        // Gson throws JsonSyntaxException when the file does not fit the type.
        return (ApiResponse<D>) this.gson.fromJson(readRaw(rawId), responseType.getType());
    }

    /**
     * Reads a raw resource holding a value of the given type.
     */
    public final <D> D loadRaw(int rawId, TypeToken<D> type) {
        return this.gson.fromJson(readRaw(rawId), type.getType());
    }

    private String readRaw(int rawId) {
        return RawResourceReader.INSTANCE.readRawResource(this.application, rawId);
    }
}
