/*
 * Shows the pending Bugly Beta upgrade (version, title, feature text) and drives the download of
 * the new package through a progress bar that also acts as a start button. The finishable flag
 * gates both finish() and back: starting a download clears it, and completion or cancel sets it
 * again. Every download update, whether returned by Beta.startDownload() or pushed through the
 * registered DownloadListener, passes through handleDownloadTask, which maps the task status to
 * bar text, progress and animation. An upgradeType of 2 skips the prompt and shows the bar at
 * once, and when this screen is destroyed it closes every activity tracked by ActivityUtil.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.FlikerProgressBar;
import com.mivorix.ladderplayer.util.ActivityUtil;
import com.mivorix.ladderplayer.util.LogUtil;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import java.math.BigDecimal;

public class UpgradeActivity extends AppCompatActivity {

    private Button startButton;
    private Button cancelButton;
    private TextView versionText;
    private TextView titleText;
    private TextView featureText;
    private FlikerProgressBar progressBar;
    /**
     * Gate for finish() and onBackPressed(); false from the moment a download starts until status
     * 1 or the cancel button sets it true again.
     */
    private boolean finishable;
    /**
     * Bytes saved so far, copied from the task on each received update and on status 2.
     */
    private long savedLength;
    /**
     * Package size from the upgrade info; divisor of the percent calculation in
     * handleDownloadTask, so it must be non-zero before a status 2 update arrives.
     */
    private long fileSize;
    /**
     * Stays -1 when there is no upgrade info; 2 makes the bar visible at start and closes all
     * tracked activities in onDestroy.
     */
    private int upgradeType = -1;
    private LinearLayout promptLayout;

    @Override
    public void finish() {
        // While finishable is false, every finish() call is ignored, including the one in the
        // cancel handler, so the screen cannot close mid-download.
        if (finishable) {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (finishable) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that ActivityUtil.finishAllActivity() can close this screen as well.
        ActivityUtil.getInstance().addActivity(this);
        setContentView(R.layout.activity_upgrade);
        versionText = findView(R.id.version_text);
        featureText = findView(R.id.feature_text);
        cancelButton = findView(R.id.cancel_button);
        progressBar = findView(R.id.progress_bar);
        startButton = findView(R.id.start_button);
        titleText = findView(R.id.title_text);
        finishable = true;
        promptLayout = findView(R.id.prompt_layout);
        // Without upgrade info, neither branch runs and both views keep their layout-defined
        // visibility.
        if(Beta.getUpgradeInfo()!=null){
            upgradeType = Beta.getUpgradeInfo().upgradeType;
            if(upgradeType==2){
                promptLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }else {
                progressBar.setVisibility(View.GONE);
                promptLayout.setVisibility(View.VISIBLE);
            }
        }
        // The bar starts stopped; it only animates once a download has been requested.
        progressBar.setStop(true);
        if(Beta.getUpgradeInfo()!=null){
            versionText.setText("v"+ Beta.getUpgradeInfo().versionName);
            titleText.setText(Beta.getUpgradeInfo().title);
            featureText.setText(Beta.getUpgradeInfo().newFeature);
            fileSize = Beta.getUpgradeInfo().fileSize;
        }
        // Start button and progress bar share one behaviour: hide the prompt, lock finishing,
        // start the download and render the returned task immediately.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                finishable = false;
                progressBar.setStop(false);
                DownloadTask task = Beta.startDownload();
                handleDownloadTask(task);
            }
        });
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                finishable = false;
                progressBar.setStop(false);
                DownloadTask task = Beta.startDownload();
                handleDownloadTask(task);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishable is set true before finish() because the override would otherwise
                // swallow the call; the caller receives result code 1001.
                Beta.cancelDownload();
                progressBar.setStop(false);
                finishable = true;
                Intent resultIntent = new Intent();
                setResult(1001,resultIntent);
                finish();
            }
        });
        // All three callbacks render the task first; onCompleted then stops the bar and onFailed
        // resets it.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                handleDownloadTask(task);
                savedLength = task.getSavedLength();
            }

            @Override
            public void onCompleted(DownloadTask task) {
                handleDownloadTask(task);
                progressBar.setStop(true);
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                handleDownloadTask(task);
                progressBar.reset();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener so callbacks stop touching this destroyed screen's views.
        Beta.unregisterDownloadListener();
        if(upgradeType == 2){
            ActivityUtil.getInstance().finishAllActivity();
        }
    }

    public void handleDownloadTask(DownloadTask task) {
        // Statuses 0, 4 and 5 show the downloading text; 1 fills the bar, shows the install label
        // and re-enables finishing; 2 updates the percentage; 3 shows the resume label and stops
        // the bar; any other value is ignored.
        switch(task.getStatus()) {
            case 0:
            case 5:
            case 4:
                progressBar.setText(getString(R.string.upgrade_downloading));
                progressBar.setStop(false);
                break;
            case 1:
                progressBar.setProgress(100);
                progressBar.setText("立即安装");
                progressBar.finishLoad();
                finishable = true;
                break;
            case 2:
                savedLength = task.getSavedLength();
                LogUtil.tag("当前进度百分比",savedLength+"");
                // The ratio is rounded half-up to two decimals before scaling, so progress moves
                // in whole percents: 512 of 2048 bytes gives 0.25, hence 25; 1 of 3 gives 0.33,
                // hence 33.
                long percent = new BigDecimal(savedLength).divide(new BigDecimal(fileSize),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).longValue(); // 获取当时的百分比
                progressBar.setProgress(percent);
                progressBar.setText("下载中"+percent+"%");
                LogUtil.tag("下载progress",percent+"%");
                LogUtil.tag("包大小",fileSize+"");
                break;
            case 3:
                progressBar.setText("继续下载");
                progressBar.setStop(true);
                break;
            default:
                break;
        }
    }
    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
