/*
 * Shows a location prompt whose texts, text size and cancelability depend on an integer type
 * chosen through the nested Builder. The Builder gathers the context, location, listener, a flag
 * and the type, and create hands them to the private constructor, which copies them. When the
 * dialog is first shown, onCreate inflates the layout and bindViews fills in the views. It then
 * sends taps on the secondary text and on the confirm button to a single
 * DialogInterface.OnClickListener, which tells the two apart by the integer code it receives.
 */
package lib.weather.core.module.main.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnovio.weather.R;
import com.melnovio.weather.model.location.Location;

public class CustomDialog extends Dialog {

    private TextView locationText;
    private TextView titleText;

    private Button confirmButton;
    private TextView handSetText;

    private final Location location;
    /**
     * Read only for type 18: true gives a cancelable permission request, and false gives a
     * non-cancelable failure message.
     */
    private final boolean permissionOpen;
    /**
     * Read only in bindViews. Any value other than 18, 19 or 20 skips all text setup, so the
     * layout's own texts remain, but both click listeners are still wired.
     */
    private int dialogType;
    private final DialogInterface.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sw_dialog_ip_location);

        // Must follow setContentView, because findViewById searches the inflated layout and would
        // return null before it.
        bindViews();
    }

    /**
     * Private, so Builder.create is the only way to build one. Builder values are copied here, so
     * later setter calls do not change a dialog that already exists.
     */
    private CustomDialog(Builder builder) {
        super(builder.context, R.style.sw_CustomDialog);
        this.location = builder.location;
        this.clickListener = builder.clickListener;
        this.permissionOpen = builder.permissionOpen;
        this.dialogType = builder.dialogType;
    }

    @SuppressLint("SetTextI18n")
    private void bindViews() {
        locationText = findViewById(R.id.tv_ip_location);
        confirmButton = findViewById(R.id.btn_confirm);
        handSetText = findViewById(R.id.tv_hand_set);
        titleText = findViewById(R.id.tv_top_txt);

        // Dialog types: 19 shows the located place, 18 asks for the location permission, 20 reports that GPS is off
        if (dialogType == 19) {
            // Throws NullPointerException if no location was set. City and district are joined by
            // two spaces, so "A" and "B" display as "A  B".
            locationText.setText(location.getCity() + "  " + location.getDistrict());
            titleText.setText(R.string.sw_your_current_location);
            locationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            confirmButton.setText(R.string.sw_confirm);
            handSetText.setText(R.string.sw_hand_set);
            // With cancelable false, the back key and taps outside do not close the dialog, so the
            // user has to pick one of the two views.
            setCancelable(false);
        } else if (dialogType == 18) {
            confirmButton.setText(R.string.sw_open_permission);
            locationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (permissionOpen) {
                titleText.setText(R.string.sw_open_location_permission);
                locationText.setText(R.string.sw_request_location);
                handSetText.setText(R.string.sw_not_open_now);
                setCancelable(true);
            } else {
                titleText.setText(R.string.sw_auto_location_failed);
                locationText.setText(R.string.sw_request_location_no_weather);
                handSetText.setText(R.string.sw_hand_set);
                setCancelable(false);
            }
        } else if (dialogType == 20) {
            titleText.setText(R.string.sw_auto_location_failed);
            locationText.setText(R.string.sw_gps_is_not_open);
            handSetText.setText(R.string.sw_hand_set);
            confirmButton.setText(R.string.sw_go_open);
            setCancelable(false);
        }
        // The listener receives 16 for the secondary text and 17 for the confirm button
        handSetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, a tap does nothing, and nothing in this class dismisses the
                // dialog in that case.
                if (clickListener != null) {
                    clickListener.onClick(CustomDialog.this, 16);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(CustomDialog.this, 17);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private Location location;
        private DialogInterface.OnClickListener clickListener;
        private boolean permissionOpen;
        /**
         * The default is 19, so a builder that never calls setType must be given a location.
         */
        private int dialogType = 19;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        /**
         * Stores the flag that only type 18 reads, where it picks both the texts and whether the
         * dialog can be cancelled.
         */
        public Builder setDismissable(boolean open) {
            this.permissionOpen = open;
            return this;
        }

        /**
         * The value is not checked. Only 18, 19 and 20 change the views.
         */
        public Builder setType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setOnButtonClickListener(DialogInterface.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Only constructs the dialog. The caller must call show(), and the first show runs
         * onCreate and bindViews.
         */
        public CustomDialog create() {
            return new CustomDialog(this);
        }

    }

}
