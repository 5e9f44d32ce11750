/*
 * Opens WebActivity in a new task, passing the configured feedback URL as an extra, or an empty
 * string when none is configured.
 */
package feedback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vallelia.cleaner.StringDecoder;
import com.vallelia.cleaner.WebActivity;

import zw.config.AppConfig;
import ad.report.AppContext;

public class FeedbackOpener {

    public static void openFeedback(Context context) {
        try {
            Intent intent = new Intent(AppContext.context, WebActivity.class);
            // The new-task flag lets the start succeed when the given context is not an Activity;
            // any failure is swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String url = AppConfig.INSTANCE.getConfig().getCommon().feedbackUrl;
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            intent.putExtra(StringDecoder.decode(""), url);
            context.startActivity(intent);
        } catch (Exception ignore) {}
    }

}
