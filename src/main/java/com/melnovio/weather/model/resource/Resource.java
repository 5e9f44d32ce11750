package com.melnovio.weather.model.resource;

import androidx.annotation.Nullable;

/**
 * A value with the state of its loading: still loading, loaded, or failed (data may then hold
 * what was there before).
 */
public class Resource<T> {

    public enum Status {
        LOADING, SUCCESS, ERROR
    }

    @Nullable
    public final T data;
    public final Status status;

    public Resource(@Nullable T data, Status status) {
        this.data = data;
        this.status = status;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(data, Status.SUCCESS);
    }

    public static <T> Resource<T> error(@Nullable T data) {
        return new Resource<>(data, Status.ERROR);
    }

    public boolean hasData() {
        return data != null;
    }
}
