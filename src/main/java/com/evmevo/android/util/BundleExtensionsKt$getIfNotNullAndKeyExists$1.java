package com.evmevo.android.util;

import com.google.gson.reflect.TypeToken;

/**
 * An empty anonymous subclass lets Gson's TypeToken capture a generic type at runtime.
 */
public final class BundleExtensionsKt$getIfNotNullAndKeyExists$1 extends TypeToken<Object> {
}
