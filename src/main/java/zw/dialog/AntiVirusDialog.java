/*
 * Shows a details dialog in one of two modes, chosen by the runtime type of the data passed
 * through VirusDialogBuilder. A VirusInfoItem fills the virus section and wires the uninstall
 * button; any other value is cast to AppItemInfo and fills the clip section. The dialog can only
 * be built through the builder. In onCreate the views are looked up after setContentView, and then
 * bindContent picks the mode, so every view field stays null until the dialog is created. Both
 * action buttons pass the dialog itself to the optional ActionListener, which leaves the action
 * and the dismissal to the caller.
 */
package zw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.common.util.TimeFormatter;
import com.bumptech.glide.Glide;
import com.mf.mainfunctions.R;

import virus.model.AppItemInfo;
import virus.model.VirusInfoItem;

public class AntiVirusDialog extends Dialog {

    private Context context;
    /**
     * Holds either a VirusInfoItem or, for any other value, an AppItemInfo; its type decides which
     * layout section is shown.
     */
    private Object data;

    private ImageView iconImage;
    private TextView appNameText;
    private TextView pkgNameText;
    private TextView virusNameText;
    private TextView virusDescText;
    private TextView virusPathText;
    private TextView virusDateText;
    private Button uninstallButton;

    private ActionListener listener;
    
    private RelativeLayout virusWrapper;
    private RelativeLayout clipWrapper;

    private TextView topText;
    private TextView clipContentText;
    private Button cleanButton;
    private ImageView closeView;

    /**
     * Runs once from onCreate. The close icon dismisses the dialog in both modes, and only the
     * button of the visible section gets a listener.
     */
    private void bindContent() {
        closeView.setOnClickListener(v -> dismiss());

        if (data instanceof VirusInfoItem) {
            clipWrapper.setVisibility(View.GONE);
            virusWrapper.setVisibility(View.VISIBLE);
            uninstallButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAction(this);
                }
            });
            bindVirusItem();
        } else {
            clipWrapper.setVisibility(View.VISIBLE);
            virusWrapper.setVisibility(View.GONE);
            cleanButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAction(this);
                }
            });
            bindClipItem();
        }
    }

    private void bindVirusItem() {
        VirusInfoItem virusInfoItem = (VirusInfoItem) data;

        VirusInfoItem item = (VirusInfoItem) data;
        appNameText.setText(virusInfoItem.getPackageName());
        // Glide receives the package name string as its load model and binds the result to the
        // icon view, using the dialog's context.
        Glide.with(context)
                .load(item.getPackageName())
                .into(iconImage);
        pkgNameText.setText(item.getPackageName());
        virusDescText.setText(item.getSignature());
        virusPathText.setText(item.getVirusName());
        virusDateText.setText(TimeFormatter.format(item.getSize()));
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches the current
        // content view.
        setContentView(R.layout.anti_virus_detail_dialog);
        initViews();
        // bindContent needs the views found by initViews, so this order is required.
        bindContent();
    }

    /**
     * Collects the context, data and listener. build passes the builder to the private
     * constructor, which copies the values, so setter calls made after build do not change that
     * dialog.
     */
    public static class VirusDialogBuilder {
        private Context context;
        private Object data;

        private ActionListener listener;

        public VirusDialogBuilder(Context context) {
            this.context = context;
        }

        public VirusDialogBuilder setData(Object data) {
            this.data = data;
            return this;
        }

        public VirusDialogBuilder setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }

        public AntiVirusDialog build() {
            return new AntiVirusDialog(this);
        }
    }

    /**
     * Callback for the action button of the current mode; it receives the dialog so the caller can
     * dismiss it.
     */
    public interface ActionListener {
        void onAction(Dialog dialog);
    }

    private AntiVirusDialog(VirusDialogBuilder builder) {
        // Applies the CustomDialog theme to the builder's context.
        super(builder.context, R.style.CustomDialog);
        context = builder.context;
        data = builder.data;
        listener = builder.listener;
    }

    /**
     * Looks up the views of both sections whatever the mode; an id missing from the layout leaves
     * its field null.
     */
    private void initViews() {
        iconImage = (ImageView) findViewById(R.id.iv_icon);
        appNameText = (TextView) findViewById(R.id.tv_app_name);
        pkgNameText = (TextView) findViewById(R.id.tv_pkg_name);
        virusNameText = (TextView) findViewById(R.id.tv_virus_name);
        virusDescText = (TextView) findViewById(R.id.tv_virus_desc);
        virusPathText = (TextView) findViewById(R.id.tv_virus_path);
        virusDateText = (TextView) findViewById(R.id.tv_virus_date);
        uninstallButton = (Button) findViewById(R.id.btn_uninstall);

        virusWrapper = (RelativeLayout) findViewById(R.id.rl_virus_wrapper);
        clipWrapper = (RelativeLayout) findViewById(R.id.rl_clip_wrapper);

        topText = (TextView) findViewById(R.id.tv_top_text);
        clipContentText = (TextView) findViewById(R.id.tv_clip_content);
        cleanButton = (Button) findViewById(R.id.btn_clean);

        closeView = (ImageView) findViewById(R.id.iv_close);
    }

    /**
     * Only the package name is shown here; topText keeps whatever the layout defines.
     */
    private void bindClipItem() {
        AppItemInfo itemInfo = (AppItemInfo) data;
        clipContentText.setText(itemInfo.getPackageName());
    }
}
