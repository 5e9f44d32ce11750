/*
 * Shrinks pictures in place and keeps each original in a recycle folder under the files dir, so it
 * can be restored. A Compressor takes files and a listener; start works on a worker thread,
 * posting to the main thread the current file, its result or error, and finally completion.
 * compress downsamples by powers of two until the longest side fits 1920 pixels, re-encodes at
 * quality 70 into a temporary sibling file, and replaces the original only when the result is
 * smaller. Recycle file names are URL-encoded original paths, so originalPathOf recovers each
 * path.
 */
package zw.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callback.CompressListener;
import app.cleaner.model.FileInfo;

/**
 * 图片压缩：缩小尺寸并重新编码后写回原路径；原图先存入回收站，可恢复
 */
public class CompressorFactory {
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 70;
    private static final String RECYCLE_DIR = "recycle_station";

    public static Compressor create(Context context) {
        return new Compressor(context.getApplicationContext());
    }

    /** 回收站：压缩前的原图，文件名为原路径的编码 */
    public static File getRecycleDir(Context context) {
        // mkdirs runs on every call so the folder exists before anything is copied into it. When
        // the folder is already there it does nothing.
        File dir = new File(context.getFilesDir(), RECYCLE_DIR);
        dir.mkdirs();
        return dir;
    }

    public static File recycleFileOf(Context context, String originalPath) {
        try {
            // URL-encoding escapes the path's separators, so the whole path fits in one file name
            // and decodes back unchanged.
            return new File(getRecycleDir(context), URLEncoder.encode(originalPath, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String originalPathOf(File recycleFile) {
        try {
            return URLDecoder.decode(recycleFile.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static class Compressor {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private CompressListener listener;
        private List<FileInfo> files = new ArrayList<>();

        Compressor(Context context) {
            this.context = context;
        }

        public void setListener(CompressListener listener) {
            this.listener = listener;
        }

        public void setFiles(List<FileInfo> files) {
            // Takes a copy, so the caller's list can change during a run. A null list throws here.
            this.files = new ArrayList<>(files);
        }

        public void start() {
            new Thread(() -> {
                for (FileInfo info : files) {
                    // Cancellation is checked only between files, so the file in progress is
                    // finished.
                    if (listener != null && listener.isCancelled()) {
                        break;
                    }
                    post(() -> listener.onCurrent(info));
                    try {
                        File result = compress(new File(info.getName()));
                        post(() -> listener.onFileCompressed(info, result));
                    } catch (IOException | RuntimeException e) {
                        post(() -> listener.onError(e));
                    }
                }
                post(() -> listener.onComplete());
            }).start();
        }

        private void post(Runnable runnable) {
            if (listener != null) {
                mainHandler.post(runnable);
            }
        }

        /** 压缩后不比原图小则保持原图 */
        File compress(File file) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels, so the sample
            // size can be chosen.
            bounds.inJustDecodeBounds = true;
            decode(file, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not a picture: " + file);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Example for a 4000×3000 picture: 4000/1 and 4000/2=2000 both exceed 1920, but
            // 4000/4=1000 does not. So inSampleSize becomes 4.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(file, options);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + file);
            }
            File temp = new File(file.getParentFile(), file.getName() + ".compressing");
            try (OutputStream out = new FileOutputStream(temp)) {
                bitmap.compress(formatOf(file), QUALITY, out);
            } finally {
                // Recycled in finally, so the pixel memory is released even if writing fails.
                bitmap.recycle();
            }
            // An empty output, or one not smaller than the source, is discarded. The source is
            // then returned untouched, and no recycle copy is made.
            if (temp.length() <= 0 || temp.length() >= file.length()) {
                temp.delete();
                return file;
            }
            // The original is saved to the recycle folder before it is overwritten, so a later
            // failure still leaves a copy to restore.
            copy(file, recycleFileOf(context, file.getAbsolutePath()));
            // If the rename fails, the bytes are copied over the original instead and the
            // temporary file is removed.
            if (!temp.renameTo(file)) {
                copy(temp, file);
                temp.delete();
            }
            return file;
        }

        private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
            try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }

        @SuppressWarnings("deprecation")
        private static Bitmap.CompressFormat formatOf(File file) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            // The extension is checked case-insensitively. Any file that is not .png or .webp is
            // encoded as JPEG.
            if (name.endsWith(".png")) {
                return Bitmap.CompressFormat.PNG;
            } else if (name.endsWith(".webp")) {
                return Bitmap.CompressFormat.WEBP;
            }
            return Bitmap.CompressFormat.JPEG;
        }
    }
}
