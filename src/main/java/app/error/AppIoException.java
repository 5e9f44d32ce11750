package app.error;

import java.io.IOException;

/**
 * 程序IO异常
 */
public final class AppIoException extends IOException {
}
