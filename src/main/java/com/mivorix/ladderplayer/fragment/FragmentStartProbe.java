/*
 * Opening screen of the device check. Close finishes the hosting activity. start_probe replaces
 * this fragment with FragmentNetwork and adds the change to the back stack, so pressing back
 * returns here. The lifecycle hooks and initView do nothing, and the layout comes from
 * getLayoutId.
 */
package com.mivorix.ladderplayer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;

public class FragmentStartProbe extends BaseFragment {

    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.start_probe)
    TextView mStartProbe;

    @OnClick({R.id.img_close, R.id.start_probe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                getActivity().finish();
                break;
            case R.id.start_probe:

                FragmentNetwork fmtSwitchCamera =new FragmentNetwork();
                getFragmentManager().beginTransaction().addToBackStack(null).replace(com.yalantis.ucrop.R.id.content, fmtSwitchCamera).commit();

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start_probe;
    }

    @Override
    public void onFirstHide() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    protected void initView() {

    }


}
