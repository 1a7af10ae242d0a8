/*
 * Shows the header of a course detail page: title, course time, price, headcounts and registration
 * deadline. One setData derives these texts from a SelectMCourseDetails, and the other overload
 * takes them already formatted.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.util.TimeUtils;

public class MasterDetailsTopView extends LinearLayout {
	private TextView mTitle,mCourseTime,mPrice,mTotalNum,mHasNum,mBmEndTime;

	public MasterDetailsTopView( Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.master_details_top, this, true);

		mTitle = findViewById(R.id.class_title);
		mCourseTime = findViewById(R.id.course_time);
		mPrice = findViewById(R.id.class_price);
		mTotalNum = findViewById(R.id.class_total_num);
		mHasNum = findViewById(R.id.has_num);
		mBmEndTime = findViewById(R.id.bm_end_time);

	}

	public void setData(SelectMCourseDetails details){
		mTitle.setText(details.getC_name());
		//课程时间
		String startTime = details.getCoursestarttime();
		String endTime = details.getCourseendtime();
		// Both times must have at least 16 characters, or substring throws. A start of the form
		// YYYY-MM-DD hh:mm:ss yields "YYYY-MM-DD hh:mm", followed by "-" and the end's hh:mm.
		String courseTime = startTime.substring(0,10)+" "
				+startTime.substring(11,16)+"-"+endTime.substring(11,16);
		mCourseTime.setText(courseTime);

		mPrice.setText(details.getCoin()+"元/人");
		// The total field shows getMin_num(), while the enrolled field shows the size of the
		// member list.
		mTotalNum.setText(details.getMin_num()+"人");
		mHasNum.setText(details.getMember().size()+"人");
		// The deadline string is parsed by TimeUtils and rendered again as yyyy-MM-dd HH:mm.
		mBmEndTime.setText(TimeUtils.date2String(TimeUtils.string2Date(details.getEnd_at()), "yyyy-MM-dd HH:mm"));
	}


	/**
	 * Sets each text exactly as given, with no formatting or suffixes.
	 */
	public void setData(String title,String courseTime,String price,String totalNum,String hasNum,String bmEndTime){
		mTitle.setText(title);
		mCourseTime.setText(courseTime);
		mPrice.setText(price);
		mTotalNum.setText(totalNum);
		mHasNum.setText(hasNum);
		mBmEndTime.setText(bmEndTime);

	}
}
