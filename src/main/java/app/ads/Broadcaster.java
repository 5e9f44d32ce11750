package app.ads;

import android.content.Context;
import android.content.Intent;

import com.vallelia.cleaner.StringDecoder;

import ad.report.AppContext;

/** Tells the app's prompt checker (an in-app broadcast) that a new prompt was queued. */
public final class Broadcaster {

    private Broadcaster() {
    }

    public static void broadcast() {
        Context context = AppContext.context;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context.getPackageName() + StringDecoder.decode(""));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
