/*
 * Runs a compressor obtained from CompressorFactory over a list of FileInfo and relays its
 * progress to the attached CompressCallback view. compressAll resets the counters and cancel flag,
 * registers a listener, hands over the files and starts the compressor. cancel only sets a flag,
 * which the compressor reads back through the listener's isCancelled.
 */
package app.compress;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;
import java.util.List;

import app.callback.CompressListener;
import zw.compressor.CompressorFactory;
import zw.contract.CompressCallback;
import zw.contract.Compressible;
import app.cleaner.model.FileInfo;
import zw.mvp.BasePresenter;

public class CompressTask extends BasePresenter<CompressCallback> implements Compressible {

    private boolean cancelled;
    private Context context;
    private int count;
    private long savedBytes;

    static {
        // Runs the string decoder once when the class is loaded; the result is discarded
        StringDecoder.decode("");
    }

    public CompressTask(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived context
        // such as an activity is not retained by this task.
        this.context = context.getApplicationContext();
    }

    @Override
    public void compressAll(List<FileInfo> files) {
        // Counters restart on every call, so counts and saved bytes from an earlier run do not
        // carry into this one.
        count = 0;
        savedBytes = 0L;
        cancelled = false;
        CompressorFactory.Compressor compressor = CompressorFactory.create(context);
        compressor.setListener(new CompressListener() {
            @Override
            public boolean isCancelled() {
                return cancelled;
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.onComplete();
                }
            }

            @Override
            public void onCurrent(FileInfo fileInfo) {
                if (view != null) {
                    view.currentCompress(fileInfo);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFileCompressed(FileInfo fileInfo, File file) {
                if (view != null) {
                    // Counted only while a view is attached. With 4 files, the second compressed
                    // file reports progress 2 * 1f / 4 = 0.5. savedBytes grows by the original
                    // length minus the output file's length, so it shrinks if an output is larger.
                    count++;
                    view.setProgress(count * 1f / files.size());
                    savedBytes += (fileInfo.getLength() - file.length());
                    view.onItemCompressed(count, files.size(), savedBytes);
                }
            }


        });

        compressor.setFiles(files);
        compressor.start();
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
