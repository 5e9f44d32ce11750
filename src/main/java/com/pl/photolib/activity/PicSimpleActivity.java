/*
 * Shows files handed over in the launching intent in the shared picture grid, with its own toolbar
 * title, a green toolbar background and its own button label, and pops a short toast after the
 * base click handler.
 */
package com.pl.photolib.activity;

import android.graphics.Color;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.cleaner.model.FileInfo;

import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class PicSimpleActivity extends PictureActivity {

    @Override
    protected List<FileInfo> getShowData() {
        // A missing extra becomes an empty list, so the adapter's addData always receives a
        // non-null list.
        List<FileInfo> photoList =  (List<FileInfo>) getIntent().getSerializableExtra(StringDecoder.decode(""));
        if (photoList == null){
            photoList = new ArrayList<>();
        }
        return photoList;
    }

    @Override
    protected void changeToolBarStyle(Toolbar toolbar) {
        toolbar.setTitle(StringDecoder.decode(""));
        toolbar.setBackgroundColor(Color.GREEN);
    }


    @Override
    protected String getButtonText() {
        return StringDecoder.decode("");
    }

    @Override
    protected void onButtonClick(List<FileInfo> selectedPhotos) {
        // Only reached while at least one item is checked, because the base click handler routes
        // here just when the button is selected.
        super.onButtonClick(selectedPhotos);
        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
    }
}
