/*
 * Binds one detected VirusInfoItem: the app icon loaded by Glide from the item's path, the virus
 * name, signature, package name and a formatted date line. An uninstall can start two ways:
 * directly from the row's button, or by tapping the row to open an AntiVirusDialog whose confirm
 * listener dismisses it and launches the same uninstall. Both paths log the event and pass request
 * code 124.
 */
package com.mf.mainfunctions.modules.antivirus.recyclerview.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.debuglog.DebugLog;
import app.permission.ResultLauncher;
import com.b.common.bean.BaseItemBean;
import com.b.common.util.TimeFormatter;
import com.bumptech.glide.Glide;
import com.mf.mainfunctions.R;

import virus.model.VirusInfoItem;
import zw.dialog.AntiVirusDialog;

public class VirusDetailHolder extends BaseItemViewHolder {
    private ImageView ivApp;
    private TextView tvVirusName;
    private TextView tvDesc;
    private TextView tvInstallDate;
    private Button btnUninstall;
    private TextView tvAppName;

    public VirusDetailHolder(@NonNull View itemView) {
        super(itemView);
        ivApp = itemView.findViewById(R.id.iv_app);
        tvVirusName = itemView.findViewById(R.id.tv_virus_name);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        tvInstallDate = itemView.findViewById(R.id.tv_install_date);
        btnUninstall = itemView.findViewById(R.id.btn_uninstall);
        tvAppName = itemView.findViewById(R.id.tv_app_name);
    }

    /**
     * Builds a new dialog on each tap, so it always shows the item it was opened for. The dialog
     * is dismissed before the uninstall launches.
     */
    private void showDialog(VirusInfoItem item){
        AntiVirusDialog.VirusDialogBuilder builder = new AntiVirusDialog.VirusDialogBuilder(itemView.getContext());
        builder.setData(item);
        builder.setListener(dialog -> {
            dialog.dismiss();
            DebugLog.logUninstall();
            ResultLauncher.launchUninstall((Activity) itemView.getContext(), item.getPath(),  124);
        });
        builder.build().show();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemViewHolder holder, BaseItemBean item, int pos) {
        VirusInfoItem data = (VirusInfoItem) item;
        Glide.with(itemView.getContext())
                .load(data.getPath())
                .into(ivApp);
        tvVirusName.setText(itemView.getContext().getString(R.string.virus_name_is_x, data.getVirusName()));
        tvDesc.setText(itemView.getContext().getString(R.string.virus_desc_is_x, data.getSignature()));
        tvAppName.setText(data.getPackageName());
        // The date text comes from passing data.getSize() through TimeFormatter.format into the
        // install_date_is_x string.
        tvInstallDate.setText(itemView.getContext().getString(R.string.install_date_is_x, TimeFormatter.format(data.getSize())));
        // Both listeners are replaced on every bind, so a reused holder acts on the item now shown
        // rather than the one bound before. The Activity cast requires the row to sit in an
        // Activity context.
        btnUninstall.setOnClickListener(v -> {
            DebugLog.logUninstall();
            ResultLauncher.launchUninstall((Activity) itemView.getContext(), data.getPath(), 124);
        });
        itemView.setOnClickListener(v -> {
            showDialog(data);
        });
    }
}
