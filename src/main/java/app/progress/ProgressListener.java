package app.progress;

public interface ProgressListener {

    void onProgress(String name, long progress);

    void onComplete();
}
