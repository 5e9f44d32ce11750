package app.net.call;

public interface Callback<T> {
    /**
     * 请求得到 {@link Response} 后回调。
     */
    void onResponse(Call<T> call, Response<T> response);

    /**
     * 请求失败时回调。
     */
    void onFailure(Call<T> call, Throwable t);
}
