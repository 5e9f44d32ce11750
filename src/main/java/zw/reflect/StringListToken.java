package zw.reflect;

import com.google.gson.reflect.TypeToken;

/**
 * Gson 泛型类型标记，用法：new StringListToken<List<String>>(){}.getType()
 */
public class StringListToken<T> extends TypeToken<T> {
}
