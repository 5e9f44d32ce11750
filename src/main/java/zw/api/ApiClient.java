package zw.api;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import app.gson.GsonBodyConverterFactory;
import zw.session.SessionManager;

public class ApiClient {
    private final OkHttpClient httpClient;
    private final GsonBodyConverterFactory retrofit;
    private final SessionManager sessionManager;
    private static volatile ApiClient instance;

    private ApiClient(){
        httpClient = OkHttpClientBuilder.builder().build();
        retrofit = GsonBodyConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create());
        sessionManager = SessionManager.getInstance();
    }

    public static ApiClient getInstance(){
        if (instance == null){
            synchronized (ApiClient.class){
                if (instance == null){
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public GsonBodyConverterFactory getRetrofit() {
        return retrofit;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
