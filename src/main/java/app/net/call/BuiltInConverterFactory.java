/*
 * Supplies converters for raw OkHttp bodies, so these types need no serialization library:
 * ResponseBody and Void responses, and request types assignable to RequestBody. Returning null
 * from either lookup signals that this factory does not handle the type.
 */
package app.net.call;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import zw.annotation.StreamMarker;

/**
 * 默认的转换器工厂
 */
final class BuiltInConverterFactory extends Converter.ConverterFactory {


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            // Methods marked with StreamMarker get the body unread; all others get it fully
            // buffered.
            return ConverterUtils.hasAnnotation(annotations, StreamMarker.class)
                    ? PassThroughConverter.INSTANCE : ResponseBufferConverter.INSTANCE;
        }

        if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        }

        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Compares the raw type, so parameterized types and subclasses such as MultipartBody still
        // match.
        if (RequestBody.class.isAssignableFrom(ConverterUtils.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }

        return null;
    }

    static final class ResponseBufferConverter
            implements Converter<ResponseBody, ResponseBody> {
        static final ResponseBufferConverter INSTANCE = new ResponseBufferConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            try {
                // The original is closed in finally even when buffering throws, which releases its
                // underlying stream.
                return ConverterUtils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    static final class PassThroughConverter implements Converter<ResponseBody, ResponseBody> {
        static final PassThroughConverter INSTANCE = new PassThroughConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The stream stays open, so the caller must read and close this body.
            return value;
        }
    }

    static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {
        static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) throws IOException {
            return value;
        }
    }

    static final class VoidResponseConverter implements Converter<ResponseBody, Void> {
        static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override
        public Void convert(ResponseBody value) throws IOException {
            // Closing without reading discards the payload; the result is always null.
            value.close();
            return null;
        }
    }

    static final class ToStringConverter implements Converter<Object, String> {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            // A null value throws NullPointerException here.
            return value.toString();
        }
    }
}
