/*
 * Runs the microphone and speaker check: the user records a short clip, hears it played back and
 * says whether it was audible, and passing leads on to the camera step. requestRecordPermission is
 * the single way into recording. Each call asks for RECORD_AUDIO first, then uses canStartRecord
 * to either start a new recording or stop the current one and play it. canStartRecord,
 * micAvailable and micTestPassed are shared by that callback, onViewClicked and onActivityResult,
 * and together decide what the start_probe, cancel and try_again buttons mean at any moment.
 * onDestroyView stops recording and releases the player.
 */
package com.mivorix.ladderplayer.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.RecordView;
import com.mivorix.ladderplayer.util.FileUtils;
import com.mivorix.ladderplayer.util.IntentPhoneSetUtil;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 该类作用:设备检测 录音后播放，检测麦克风是否开启
 */
public class FragmentRecording extends BaseFragment {


    @BindView(R.id.img_step)
    ImageView mImgStep;
    @BindView(R.id.img_net)
    ImageView mImgNet;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_desc)
    TextView mTxtDesc;
    @BindView(R.id.start_probe)
    TextView mStartProbe;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.try_again)
    TextView mTryAgain;
    @BindView(R.id.linear_result)
    LinearLayout mLinearResult;
    /**
     * Created on first use for the hosting activity and reused for later requests.
     */
    protected RxPermissions permissions;
    /**
     * True when the next start_probe tap should begin a recording, false while one is running. It
     * is set to false on start and back to true once the finish callback runs, whether or not the
     * recording succeeded.
     */
    private boolean canStartRecord = true;
    /**
     * Chooses what the two result buttons mean. True means they read "heard sound" and "can't hear
     * it"; false means they read "open permission" and "try again".
     */
    private boolean micAvailable = true;
    /**
     * Set only when the user confirms hearing the playback; from then on start_probe moves to the
     * camera step instead of recording.
     */
    private boolean micTestPassed;
    private RecordView recordView;
    /**
     * Player for the latest clip. Any earlier one is stopped and released before a new one is
     * created, and onDestroyView releases it.
     */
    private MediaPlayer mediaPlayer;


    private void requestRecordPermission() {
        if (permissions == null) {
            permissions = new RxPermissions(getActivity());
        }
        permissions.setLogging(true);
        // Emits true when RECORD_AUDIO is granted, either already or after the system dialog; the
        // callback then acts on the current value of canStartRecord.
        permissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (canStartRecord) {
                        mStartProbe.setVisibility(View.VISIBLE);
                        mLinearResult.setVisibility(View.GONE);
                        mStartProbe.setText("结束录音");
                        mTxtDesc.setText("请点击结束录音后开始播放录音");
                        // Each recording goes to a new temporary file named after the current time
                        // in milliseconds, such as <millis>.amr, so clips do not overwrite each
                        // other.
                        String savePath = FileUtils.createTmpPath(context, System.currentTimeMillis() + ".amr");
                        recordView.setSavePath(savePath);
                        recordView.initDialogAndStartRecord();
                        canStartRecord = false;
                    } else {
                        mStartProbe.setText("开始录音");
                        mTxtDesc.setText("请点击开始录音后一段话");
                        // The listener is registered before finishRecord so it is already in place
                        // when the recording ends.
                        recordView.setOnFinishedRecordListener(new RecordView.OnFinishedRecordListener() {
                            @Override
                            public void onFinishedRecord(String audioPath, boolean success) {
                                if (success) {
                                    if (mediaPlayer != null) {
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                    }
                                    // MediaPlayer.create returns a player that is already
                                    // prepared, so start can follow directly.
                                    mediaPlayer = MediaPlayer.create(context,Uri.parse(audioPath));
                                    mediaPlayer.start();
                                    mStartProbe.setVisibility(View.GONE);
                                    mLinearResult.setVisibility(View.VISIBLE);
                                    mTxtDesc.setText("正在播放录音内容，听听是否有声");
                                    mCancel.setText("听不到声音");
                                    mTryAgain.setText("听到声音");
                                    mImgNet.setImageResource(R.mipmap.probe_net_recording);
                                    LogUtil.tag("录音",audioPath);
                                    micAvailable = true;
                                } else {
                                    // An unsuccessful finish is treated as a clip that is too
                                    // short. The labels go back to the start-recording state, and
                                    // canStartRecord is reset below, so the next tap records
                                    // again.
                                    ToastUtils.showShort(activity, "时间太短，请重新录制");
                                    mTxtDesc.setText("请点击开始录音后一段话");
                                    mStartProbe.setText("开始录音");
                                }
                                canStartRecord = true;
                            }
                        });
                        recordView.finishRecord();
                    }
                } else {
                    // A denied permission switches the result row to its "open permission" / "try
                    // again" meaning.
                    micAvailable = false;
                    mImgNet.setImageResource(R.mipmap.probe_net_recording);
                    mTxtDesc.setText("请检查设备是否允许麦克风权限或者静音，音量过低");
                    mCancel.setText("在试一次");
                    mTryAgain.setText("开启权限");
                    mStartProbe.setVisibility(View.GONE);
                    mLinearResult.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void initView() {

        mImgStep.setImageResource(R.mipmap.probe_step_recording);
        mImgNet.setImageResource(R.mipmap.probe_net_recording);
        mTxtTitle.setText("设备检测");
        mTxtDesc.setText("请点击开始录音后一段话");
        mStartProbe.setText("开始录音");
        // recordView is only created here, so initView must run before any call to
        // requestRecordPermission.
        recordView = new RecordView();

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

    /**
     * Request code 2 is the same value passed to IntentPhoneSetUtil in try_again. Recording is
     * retried only if the microphone permission is now granted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(activity, "授权失败");
            } else {
                requestRecordPermission();
            }
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recordView != null) {
            // Stops any recording still running so it does not outlive the view.
            recordView.finishRecord();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Set to null so that the finish callback does not stop or release a player that has
            // already been released.
            mediaPlayer = null;
        }
    }

    @OnClick({R.id.img_close, R.id.start_probe, R.id.try_again, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                getActivity().finish();
                break;
            case R.id.start_probe:
                //开始录音 //结束录音 //下一步
                if (micTestPassed) {
                    FragmentCamera fmtSwitchCamera =new FragmentCamera();
                    // Replaces the current fragment in the content container and adds the change
                    // to the back stack, so pressing back returns to this step.
                    getFragmentManager().beginTransaction().addToBackStack(null).replace(com.yalantis.ucrop.R.id.content, fmtSwitchCamera).commit();
                }else{
                    requestRecordPermission();
                }
                break;
            case R.id.try_again:
                //听到声音 //开启权限
                if (micAvailable){
                    micTestPassed = true;
                    mImgNet.setImageResource(R.mipmap.probe_net_recording_done);
                    mTxtTitle.setText("设备检测");
                    mTxtDesc.setText("恭喜您通过麦克风和扬声器检测");
                    mStartProbe.setText("下一步");
                    mLinearResult.setVisibility(View.GONE);
                    mStartProbe.setVisibility(View.VISIBLE);
                }else{
                    // micAvailable is reset before leaving for settings, so after the next
                    // successful recording the buttons again mean "heard" and "can't hear".
                    // Request code 2 sends the return through onActivityResult.
                    micAvailable = true;
                    IntentPhoneSetUtil.getInstance(activity,2).gotoPermission();
                    // The check runs right after the settings screen is started, so while the
                    // permission is still missing the runtime request is made as well.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        requestRecordPermission();
                    }
                }
                break;
            case R.id.cancel:
                //听不到声音 //在试一次
                mStartProbe.setVisibility(View.GONE);
                mLinearResult.setVisibility(View.VISIBLE);
                // cancel toggles between the states. From "heard" / "can't hear" it switches to
                // "open permission" / "try again"; from that state it records again and restores
                // the "heard" / "can't hear" labels.
                if (micAvailable){
                    mImgNet.setImageResource(R.mipmap.probe_net_recording);
                    mTxtDesc.setText("请检查设备是否允许麦克风权限或者静音，音量过低");
                    mCancel.setText("在试一次");
                    mTryAgain.setText("开启权限");
                    micAvailable = false;
                }else{
                    micAvailable = true;
                    // Whether this starts or finishes a recording depends on canStartRecord at the
                    // time of the tap.
                    requestRecordPermission();
                    mImgNet.setImageResource(R.mipmap.probe_net_recording);
                    mTxtDesc.setText("请检查设备是否允许麦克风权限或者静音，音量过低");
                    mCancel.setText("听不到声音");
                    mTryAgain.setText("听到声音");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_probe_step;
    }
}
