/*
 * A fragment that inflates the news layout and looks up its title, back-button and toolbar views.
 * Its SDK name comes from the base class hook `getSdkName`. Each time it is reported visible to
 * the user, it calls `bindFragment`.
 */
package com.mf.mainfunctions.modules.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleFutureFragment;

public class RuiShiNewsFragment extends BaseModuleFutureFragment {

    private static final String TAG = StringDecoder.decode(""); //Debug输出Log的默认Tag
    private  TextView tvTitle;
    private  ImageView ivBack;
    private Fragment vlionWebFragment;
    private View viewToolbar;


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_ruishi_news;
    }


    @Override
    protected void findView(View v, Bundle savedInstanceState) {
        tvTitle=v.findViewById(R.id.tv_video_title);
        ivBack=v.findViewById(R.id.iv_back_btn);
        viewToolbar=v.findViewById(R.id.view_toolbar);

    }

    @Override
    protected String getSdkName() {
        return StringDecoder.decode("");
    }



    @Override
    protected void initWidget(Bundle savedInstanceState) {


    }


    /**
     * Called with true when the fragment becomes visible and with false when it is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base class is told the new visibility first, so its own state is current before
        // `bindFragment` runs.
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers `bindFragment`; being hidden triggers nothing extra here.
        if (isVisibleToUser) {
             bindFragment();
        }
    }



    private void bindFragment() {


    }


}
