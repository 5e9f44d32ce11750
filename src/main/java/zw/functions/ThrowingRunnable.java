package zw.functions;

public interface ThrowingRunnable {

    void run() throws Exception;
}
