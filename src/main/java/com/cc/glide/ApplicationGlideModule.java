/*
 * Registers Glide components that treat a plain String as an installed package name and load that
 * app's icon as a Drawable. The string loader hands the model straight back as its data, keyed by
 * the string itself. The appended decoder then turns that string into the icon through the package
 * manager, falling back to a system default when the package or its icon is missing. Both
 * components are appended, so Glide's built-in String handling is tried before them.
 */
package com.cc.glide;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;
import com.vallelia.cleaner.StringDecoder;

@GlideModule
public class ApplicationGlideModule extends AppGlideModule
{
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    super.registerComponents(context, glide, registry);
    // The loader turns String models into String data, which is the data type the decoder appended
    // next expects; the factory keeps no state, so teardown has nothing to release.
    registry.append(String.class, String.class, new ModelLoaderFactory<String, String>() {
          @Override
          public ModelLoader<String, String> build(MultiModelLoaderFactory factory) {
            return new StringModelLoader();
          }
          
          @Override
          public void teardown() {}
        }).append(String.class, Drawable.class, new AppIconDecoder(context));
  }
  
  /** Decodes a package name into that application's launcher icon. */
  private class AppIconDecoder implements ResourceDecoder<String, Drawable> {
    private final int density;
    private final PackageManager packageManager;
    
    public AppIconDecoder(Context context) {
      // Icons are fetched at the launcher's large-icon density; the class-based getSystemService
      // overload used here requires API 23.
      this.density = context.getSystemService(ActivityManager.class).getLauncherLargeIconDensity();
      
      this.packageManager = context.getPackageManager();
    }
    
    @Override
    public boolean handles(String packageName, Options options) {
      // Every string is accepted here, because empty strings are already rejected by the loader's
      // handles check.
      return true;
    }

    
    @Override
    @Nullable
    public Resource<Drawable> decode(String packageName, int width, int height, Options options) {
      Drawable drawable = loadAppIcon(packageName);
      return new DrawableResource<Drawable>(drawable) {
          @Override
          public Class<Drawable> getResourceClass() {
            return Drawable.class;
          }
          
          @Override
          public int getSize() {
            Drawable drawable = (Drawable)this.drawable;
            // The size feeds Glide's memory-cache accounting: bitmap icons report their real byte
            // count, while any other kind of drawable reports a nominal 1.
            if (drawable instanceof BitmapDrawable) {
              return Util.getBitmapByteSize(((BitmapDrawable)drawable).getBitmap());
            }
            return 1;
          }
          
          // Nothing goes back to a pool, because the drawable comes from the package's resources
          // rather than from Glide's bitmap pool.
          @Override
          public void recycle() {}
        };
    }
    
    private Drawable loadAppIcon(String packageName) {
      try {
        // A package that is not installed throws NameNotFoundException here, and the catch below
        // turns that into the default icon.
        ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(packageName, 0);
        Resources resources = this.packageManager.getResourcesForApplication(applicationInfo.packageName);
        if (resources != null) {
          int iconId = applicationInfo.icon;
          // An icon id of 0 means the application declares no icon, so control falls through to
          // the default.
          if (iconId != 0) {
            return resources.getDrawableForDensity(iconId, this.density, null);
          }
        } 
      } catch (android.content.pm.PackageManager.NameNotFoundException name) {}
      
      // falls back to the system default application icon
      return Resources.getSystem().getDrawableForDensity(17629184, this.density);
    }
  }
  
  /** Passes a non-empty string model through unchanged. */
  private class StringModelLoader implements ModelLoader<String, String> {
    @Override
    @Nullable
    public ModelLoader.LoadData<String> buildLoadData(final String model, int width, int height, Options options) {
      // The cache key is the package name alone, so every request for the same package shares one
      // cached icon, even after that app is updated.
      return new ModelLoader.LoadData<>(new ObjectKey(model), new DataFetcher<String>()
          {
            @Override
            public void loadData(Priority priority, DataFetcher.DataCallback<? super String> callback) {
              // The data is delivered synchronously on the calling thread, which leaves cancel and
              // cleanup nothing to stop or free.
              callback.onDataReady(model);
            }
            
            @Override
            public void cleanup() {}
            
            @Override
            public void cancel() {}
            
            @Override
            public Class<String> getDataClass() {
              return String.class;
            }

            
            @Override
            public DataSource getDataSource() {
              return DataSource.LOCAL;
            }
          });
    }


    
    @Override
    public boolean handles(@NonNull String model) {
      return !model.isEmpty();
    }
  }
}
