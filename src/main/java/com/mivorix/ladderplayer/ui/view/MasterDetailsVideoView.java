/*
 * Shows a course's video entry on a detail page. setData either shows a no-video label or shows
 * the video container and wires its start image to open VideoActivity with a proxied URL, while
 * setSuspend lets the host pause the embedded JzvdStd player.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.MyApplication;
import com.mivorix.ladderplayer.activity.common.VideoActivity;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.R;

public class MasterDetailsVideoView extends LinearLayout {
	private JzvdStd mVideoView;
	private Context mContext;
	private TextView mNoVideo;
	private RelativeLayout mLinearLayout;
	private ImageView mImgStart;
	private String mProxyUrl;
	private ImageView mImg;

	public MasterDetailsVideoView( Context context) {
		super(context);
		mContext = context;
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_master_details_video, this, true);

		mVideoView = findViewById(R.id.video);
		mNoVideo = findViewById(R.id.no_video);
		mLinearLayout = findViewById(R.id.linear_layout_2);
		mImgStart = findViewById(R.id.img_start);
		mImg = findViewById(R.id.img);

		//将view设置成圆角
		mVideoView.setOutlineProvider(new JzViewOutlineProvider(SizeUtils.dp2px(5)));
		mVideoView.setClipToOutline(true);
		//不保存播放进度
		Jzvd.SAVE_PROGRESS = false ;

		mVideoView.thumbImageView.setBackgroundResource(R.mipmap.video_thumb);
	}

	public void setData(SelectMCourseDetails details ){

		// Cleared on every call, so a details object without a video never leaves an earlier URL
		// behind.
		mProxyUrl = "";
		if(TextUtils.isEmpty(details.getVideo())){

			mLinearLayout.setVisibility(GONE);
			mNoVideo.setVisibility(VISIBLE);
		}else {
			mProxyUrl = MyApplication.getProxy(mContext).getProxyUrl(details.getVideo());
			mLinearLayout.setVisibility(VISIBLE);
			mNoVideo.setVisibility(GONE);

			//点击播放 ，去播放
			mImgStart.setOnClickListener(v -> {

				//播放
				Intent intent = new Intent(mContext, VideoActivity.class);
				intent.putExtra("url", mProxyUrl);
				mContext.startActivity(intent);
			});
		}
	}
	public void setSuspend() {
		if(mVideoView != null){
			//播放中的页面，设置暂停
			if (mVideoView.state == 4) {
				mVideoView.startButton.performClick();
			}
		}
	}

}
