package zw.typeref;

import com.google.gson.reflect.TypeToken;

/** Captures a generic type for Gson: {@code new TypeHolder<List<X>>() {}.getType()}. */
public class TypeHolder<T> extends TypeToken<T> {
}
