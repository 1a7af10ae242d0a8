/*
 * Shows a centred, full-width dialog that lists conflicting times in two sections. Each student
 * string becomes a TextView row in linear_1, and each teacher string a row in linear_2. A
 * section's outer container is made visible only when its list is non-empty. The lists are read in
 * onCreate, not in the constructor, so changes made to them before the first show still appear.
 * The close image dismisses the dialog.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

import java.util.List;

public class CourseTimeConflictDialog extends Dialog {


		private final Context mContext;
		private List<String> studentTimes;
		private List<String> teacherTimes;
		private String reasonDesc;
		private ImageView imgClose;
		private TextView reason;
		private Window mWindow;
		private LinearLayout mLinearLayout;
		private LinearLayout mLinearLayout2;
		private LinearLayout mTeacherLinear;
		private LinearLayout mStudengLinear;

		/**
		 * studentTimes fills linear_1 and teacherTimes fills linear_2. Both must be non-null because
		 * their size() is read.
		 */
		public CourseTimeConflictDialog(final Context context, List<String> studentTimes,List<String> teacherTimes) {
			super(context);
			mContext = context;
			this.studentTimes = studentTimes;
			this.teacherTimes = teacherTimes;
		}

		private void initView() {
			setContentView(R.layout.dialog_coursetime_conflict);
			reason = (TextView) findViewById(R.id.tv_reason);
			imgClose = (ImageView) findViewById(R.id.img_close);
			mLinearLayout = (LinearLayout) findViewById(R.id.linear_1);
			mLinearLayout2 = (LinearLayout) findViewById(R.id.linear_2);
			mStudengLinear = (LinearLayout) findViewById(R.id.linear_student);
			mTeacherLinear = (LinearLayout) findViewById(R.id.linear_teacher);
			mWindow = getWindow();
			// -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
			mWindow.setLayout(-1, -2);
			mWindow.setWindowAnimations(R.style.FadeDialog);
			mWindow.setGravity(Gravity.CENTER);
			// Example: two student strings and an empty teacher list give two rows in linear_1,
			// make linear_student visible, and leave linear_teacher as the layout sets it.
			if (studentTimes.size() != 0){
				for (int i=0;i<studentTimes.size();i++){
					TextView textView = new TextView(mContext);
					// Text size 12 is in sp; the 5 top and bottom padding is in pixels.
					textView.setTextSize(12);
					textView.setTextColor(Color.rgb(0x33,0x33,0x33));
					textView.setPadding(0,5,0,5);
					textView.setText(studentTimes.get(i));
					mLinearLayout.addView(textView);
				}
				mStudengLinear.setVisibility(View.VISIBLE);
			}
			// Same row building as the student section, but into linear_2 with linear_teacher
			// shown.
			if (teacherTimes.size() != 0){
				for (int i=0;i<teacherTimes.size();i++){
					TextView textView = new TextView(mContext);
					textView.setTextSize(12);
					textView.setTextColor(Color.rgb(0x33,0x33,0x33));
					textView.setPadding(0,5,0,5);
					textView.setText(teacherTimes.get(i));
					mLinearLayout2.addView(textView);
				}
				mTeacherLinear.setVisibility(View.VISIBLE);
			}
			mWindow.setBackgroundDrawableResource(android.R.color.transparent);
			imgClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initView();
		}

	}
