package com.evmevo.android.util;

import com.google.gson.reflect.TypeToken;

/**
 * An empty subclass lets Gson's TypeToken capture a generic type at runtime.
 */
public final class ObjectTypeToken extends TypeToken<Object> {
}
