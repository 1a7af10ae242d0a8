/*
 * Renders the lower part of a course detail page: the class description, either as HTML in a
 * read-only RichEditor or as plain text, followed by a horizontal strip of enrolled members'
 * avatar images. init inflates the layout and binds the list to an adapter over mStrings, and
 * setData fills the views from a SelectMCourseDetails.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.adapter.EnrollImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MasterDetailsBottomView extends LinearLayout {
	private int type;
	private TextView mContent,mNoData;
	private RichEditor mWebView;
	private LinearLayout mEnrollNote ;
	private RecyclerView mRecyclerView;
	private EnrollImageAdapter mEnrollImageAdapter;
	private List<String> mStrings ;

	public MasterDetailsBottomView( Context context,int type) {
		super(context);
		init(context);
		this.type = type;
	}

	/**
	 * mStrings is the same list instance that is handed to EnrollImageAdapter. setData must add to
	 * it rather than replace it, or the adapter will not see new avatars.
	 */
	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.master_details_bottom, this, true);

		mContent = findViewById(R.id.content);
		mNoData = findViewById(R.id.no_data);
		mWebView = findViewById(R.id.web_view);
		mWebView.setInputEnabled(false);
		mStrings = new ArrayList<>();
		mEnrollNote = findViewById(R.id.enroll_note);
		mRecyclerView = findViewById(R.id.rclv_typeList);

		//列表大小不随内容变化
		mRecyclerView.setHasFixedSize(true);
		//兼容scrollView 禁止滑动，
		mRecyclerView.setNestedScrollingEnabled(false);
		//初始化适配器
		mEnrollImageAdapter = new EnrollImageAdapter(mStrings);
		mRecyclerView.setLayoutManager( new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		mRecyclerView.setAdapter(mEnrollImageAdapter);

	}

	/**
	 * An empty or null description leaves both the text view and the web view untouched.
	 */
	public void setData(SelectMCourseDetails details){
		String mBodyData = details.getClass_desc();
		if(!TextUtils.isEmpty(mBodyData)){

			// Treats the description as HTML if it contains any of these tag fragments. For
			// example, "<p>hi</p>" goes to the RichEditor with a height of 150, while "hi" goes to
			// the plain TextView.
			if(mBodyData.contains("<p") || mBodyData.contains("<html") || mBodyData.contains("<span") ||
					mBodyData.contains("</span>") || mBodyData.contains("<font") || mBodyData.contains("<img")) {
				mWebView.setHtml(mBodyData);
				mWebView.setEditorHeight(150);
				mWebView.setVisibility(VISIBLE);
			}else {
				mContent.setText(mBodyData);
				mContent.setVisibility(VISIBLE);
			}
		}
		//报名成员头像
		if(details.getMember().size() == 0){
			mEnrollNote.setVisibility(VISIBLE);
			mNoData.setVisibility(VISIBLE);
			mRecyclerView.setVisibility(GONE);
		}else {

			// Appends one image URL per member, then notifies the adapter, which reads from the
			// same list.
			for(int i=0 ; i<details.getMember().size() ; i++){
				mStrings.add(details.getMember().get(i).getImg());
			}
			mEnrollImageAdapter.notifyDataSetChanged();
			mEnrollNote.setVisibility(VISIBLE);
			mRecyclerView.setVisibility(VISIBLE);
		}
	}
}
