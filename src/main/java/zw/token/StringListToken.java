package zw.token;

import com.google.gson.reflect.TypeToken;

/** Captures a generic type (e.g. a list of beans) for Gson: {@code new StringListToken<List<X>>() {}.getType()}. */
public class StringListToken<T> extends TypeToken<T> {
}
