/*
 * An activity shown as an image popup. It loads the image named by the "actImage" extra. Tapping
 * the image opens MonthEntryAcitivty and passes on the "actUrl" extra. Both the help image and the
 * close image end by finishing, and finish plays a slide-up and fade-out transition.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.MonthEntryAcitivty;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.ToastUtils;

public class HelpDialog extends AppCompatActivity {
    @BindView(R.id.dialog_image_help)
    ImageView dialogImageHelp;
    @BindView(R.id.dialog_image_cha)
    ImageView dialogImageCha;
    private String act_url;
    private String actImage;

    private void initView() {

        // With no extras, act_url stays null and no image is loaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            act_url = bundle.getString("actUrl");
            actImage = bundle.getString("actImage");
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(this, actImage, dialogImageHelp);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this transition replaces the default close animation.
        overridePendingTransition(R.anim.push_to_top, R.anim.fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_help);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.dialog_image_help, R.id.dialog_image_cha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_image_help:
                // An empty link shows a short toast and then leaves through the finish below
                // instead of navigating.
                if (StringUtils.isEmpty(act_url)) {
                    ToastUtils.showShort(this, "路径为空");
                } else {

                    Intent intent = new Intent();
                    intent.setClass(this, MonthEntryAcitivty.class);
                    // Passed on under the key "act_url", not under the incoming key "actUrl".
                    intent.putExtra("act_url", act_url);
                    startActivity(intent);
                    finish();
                }

                finish();
                break;
            case R.id.dialog_image_cha:

                finish();
                break;
        }
    }
}
