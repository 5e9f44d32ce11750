/*
 * Dialog that shows an APK file's icon, name, version, size, package name, modification time and
 * path, with buttons to install the file or close the dialog. It is built through Builder, which
 * carries the context and the ApkFileBean into the private constructor. onCreate then sets the
 * layout, looks up the views and fills them. Install hands the file at the bean's path to
 * ApkInstaller and dismisses the dialog, while cancel and the close icon only dismiss it.
 */
package zw.apkinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.common.util.ApkInstaller;
import com.b.common.util.FileSizeFormatter;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.mf.mainfunctions.R;
import com.v.junk.bean.mireria.ApkFileBean;

import java.io.File;

public class ApkInfoDialog extends Dialog {

   private ImageView appIcon;
   private TextView appName;
   private TextView versionName;
   private TextView contentView;
   private ImageView closeView;

   private TextView pathView;
   private Button cancelButton;
   private Button installButton;

   private ApkFileBean apkInfo;
   private Context context;

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_apk_info);
      initViews();
      // initViews must run first, because bindData writes into the view fields that it assigns.
      bindData();
   }

   /**
    * The dialog uses the CustomDialog style. setApkBean must be called before the dialog is shown,
    * because bindData reads apkInfo during onCreate.
    */
   private ApkInfoDialog(Builder builder) {
      super(builder.context, R.style.CustomDialog);
      this.apkInfo = builder.apkBean;
      this.context = builder.context;
      AppProxy.getInstance().getPackageManager();
   }

   private void initViews() {
      appIcon = findViewById(R.id.iv_apk_icon);
      appName = findViewById(R.id.tv_apk_name);
      versionName = findViewById(R.id.tv_version_name);
      contentView = findViewById(R.id.tv_content);
      cancelButton = findViewById(R.id.btn_cancel);
      installButton = findViewById(R.id.btn_install);
      closeView = findViewById(R.id.iv_close);
      pathView = findViewById(R.id.tv_path);
   }

   @SuppressLint("")
   private void bindData() {
      appIcon.setImageDrawable(apkInfo.getIcon());
      appName.setText(apkInfo.getAppName());
      versionName.setText(StringDecoder.decode("") + apkInfo.getVersionName());
      // For an update, the install button gets a different label; otherwise it keeps the label
      // from the layout.
      if (apkInfo.isUpdate()) {
         installButton.setText(StringDecoder.decode(""));
      }
      // The size is formatted by FileSizeFormatter with the dialog's context, then joined with the
      // package name and last-modified value between fixed text pieces.
      contentView.setText(StringDecoder.decode("")+ FileSizeFormatter.format(context, apkInfo.getSize()) + StringDecoder.decode("")+apkInfo.getPackageName()+StringDecoder.decode("")+apkInfo.getLastModified()
      );
      pathView.setText(apkInfo.getPath());
      cancelButton.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            dismiss();
         }
      });
      installButton.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            // The installer receives a File built from the same path string shown in pathView.
            ApkInstaller.install(context, new File(apkInfo.getPath()));
            dismiss();
         }
      });
      closeView.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            dismiss();
         }
      });
   }

   /**
    * Shorthand for new Builder(context), so calls can be chained through setApkBean to create.
    */
   public static Builder builder(Context context) {
      return new Builder(context);
   }

   public static class Builder {
      private final Context context;
      private ApkFileBean apkBean;

      public Builder(Context context) {
         this.context = context;
      }

      public Builder setApkBean(ApkFileBean apkBean) {
         this.apkBean = apkBean;
         return this;
      }

      /**
       * Each call builds a new dialog from the builder's current context and bean.
       */
      public ApkInfoDialog create() {
         return new ApkInfoDialog(this);
      }
   }
}
