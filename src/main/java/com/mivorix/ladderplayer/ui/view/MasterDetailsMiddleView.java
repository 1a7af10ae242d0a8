/*
 * Shows the master's avatar, name, instrument and current condition on a course detail page,
 * filled by setData from a SelectMCourseDetails.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;

public class MasterDetailsMiddleView extends LinearLayout {
	private ImageView mImageView;
	private TextView mMasterName,mClassType,mCurrentState;
	private Context mContext;

	public MasterDetailsMiddleView( Context context) {
		super(context);
		mContext = context;
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.master_details_middle, this, true);

		mImageView = findViewById(R.id.avatar);
		mMasterName = findViewById(R.id.master_name);
		mClassType = findViewById(R.id.class_type);
		mCurrentState = findViewById(R.id.current_state);

	}

	/**
	 * The avatar is loaded through ImageLoaderUtil with the stored context. The instrument and
	 * condition values are shown behind fixed Chinese prefixes.
	 */
	public void setData(SelectMCourseDetails details){
		ImageLoaderUtil.getInstance().loadNormalImageNoPe(mContext,details.getPhoto(),mImageView);
		mMasterName.setText(details.getUsername());
		mClassType.setText("陪练乐器："+details.getC_name());
		mCurrentState.setText("当前状况："+details.getCondition());
	}
}
