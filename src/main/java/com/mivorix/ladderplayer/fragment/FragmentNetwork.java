/*
 * Network step of the device check. A tap on start_probe first tests the connection; once the test
 * passes, a second tap replaces the content container with FragmentRecording on the back stack. A
 * failed test hides start_probe and shows the retry row, and try_again restores the button and
 * tests again. networkAvailable holds the last result and is read by the click handler.
 */
package com.mivorix.ladderplayer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.util.NetworkUtil;
import com.mivorix.ladderplayer.R;

public class FragmentNetwork extends BaseFragment {
   @BindView(R.id.start_probe)
    TextView mStartProbe;
    @BindView(R.id.lin_result)
    LinearLayout mLinearResult;
    @BindView(R.id.try_again)
    TextView mTryAgain;
    @BindView(R.id.img_network)
    ImageView mImgNet;
    @BindView(R.id.desc_netTxt)
    TextView mTxtDesc;

    /**
     * Starts false and initView runs no test, so the first start_probe tap always runs
     * checkNetwork rather than moving on.
     */
    private boolean networkAvailable=false;

   private  void checkNetwork() {

        // Passes only when the device is connected and getNetworkType returns 1 or 2; any other
        // type counts as unavailable.
        networkAvailable = NetworkUtil.isNetworkConnected(getActivity()) && (
                (NetworkUtil.getNetworkType(getActivity()) ==
                        1) ||
                        (NetworkUtil.getNetworkType(getActivity()) ==
                                2)
        );

        if(networkAvailable){
            // Example: connected with type 1, so the button reads 下一步 and the next tap navigates.
            mStartProbe.setText("下一步");
            mImgNet.setImageResource(R.drawable.network_yes);
            mTxtDesc.setText("您的网络状况良好，视频连接毫无压力");
        }else {
            mTxtDesc.setText("无网络连接");
            mImgNet.setImageResource(R.drawable.network_no);
            mStartProbe.setVisibility(View.GONE);
            mLinearResult.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_network;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onFirstHide() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @OnClick({R.id.finish, R.id.start_probe, R.id.try_again, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                getActivity().finish();
                break;
            case R.id.start_probe:
                if(networkAvailable){
                    FragmentRecording fragmentRecording=new FragmentRecording();
                    getFragmentManager().beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.content,fragmentRecording)
                            .commit();
                }else{
                    checkNetwork();
                }

                break;
            case R.id.try_again:
                mStartProbe.setVisibility(View.VISIBLE);
                mLinearResult.setVisibility(View.GONE);
                // The button is restored before the check, so a pass leaves it visible and a fail
                // hides it again.
                checkNetwork();
                break;
            case R.id.cancel:
                getActivity().finish();
                break;
        }
    }
}
