package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.net.call.Converter;
import app.net.call.Retrofit;

import zw.token.StringListToken;

public final class GsonBodyConverterFactory extends Converter.ConverterFactory {
    private final Gson gson;

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonBodyConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonBodyConverterFactory(gson);
    }

    private GsonBodyConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> createResponseConverter(Type type,
            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(StringListToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> createRequestConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(StringListToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
