/*
 * Shows a full-width dialog with the course time and two buttons, which back presses and outside
 * taps cannot close. When a TeacherVideoClassActivity was passed, either button first calls its
 * showHelpDialog. The OK button then opens ClassNotesDetailedEvaluateActivity with the course id
 * as the "courseId" extra. Both buttons dismiss, which fires the listener that calls finishCurrent
 * on the activity and recycles the blurred background. onCreate runs initView, which schedules the
 * blur only when that activity is present.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.RoomActivity;
import com.mivorix.ladderplayer.activity.teacher.ClassNotesDetailedEvaluateActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherVideoClassActivity;
import com.mivorix.ladderplayer.util.BlurBitmap;

public class CourseFinishDialog extends Dialog implements View.OnClickListener {



		/**
		 * mCourseTime is shown as given in tv_time; mCourseID stays null with the first two
		 * constructors, so OK then puts a null "courseId" extra.
		 */
		private String mCourseTime;
		private String mCourseID;
		private EditText editText;
		private TeacherVideoClassActivity mContext;
		private Window window;
		private Bitmap blurBg = null;

		/**
		 * The dismiss listener, the blur and both buttons call mContext when it is set, which only the
		 * TeacherVideoClassActivity constructor does.
		 */
		public CourseFinishDialog(RoomActivity roomActivity, String courseTime) {
			super(roomActivity);
			this.mCourseTime = courseTime;
		}

		public CourseFinishDialog(Context context, String courseTime) {
			super(context);
			this.mCourseTime = courseTime;
		}

		public CourseFinishDialog(Context context,String courseTime,String courseId) {
			super(context);
			this.mCourseTime = courseTime;
			this.mCourseID = courseId;
		}

		public CourseFinishDialog(final TeacherVideoClassActivity context,String courseTime,String courseId) {
			super(context);
			mContext = context;
			this.mCourseTime = courseTime;
			this.mCourseID = courseId;
		}

		private void initView() {
			window = getWindow();
			setContentView(R.layout.dialog_course_finish);
			TextView back = findViewById(R.id.tv_back);
			TextView time = findViewById(R.id.tv_time);
			TextView mOk = findViewById(R.id.tv_ok);
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			getWindow().setWindowAnimations(R.style.FadeDialog);
			// -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
			getWindow().setLayout(-1, -2);
			getWindow().setGravity(Gravity.CENTER);
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			mOk.setOnClickListener(this::onClick);
			back.setOnClickListener(this::onClick);
			setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (mContext != null) {
						// This runs on every dismiss, whichever button caused it, so the activity
						// call follows showHelpDialog.
						mContext.finishCurrent();
					}
					if (blurBg != null && !blurBg.isRecycled()) {
						blurBg.recycle();
					}
				}
			});
			time.setText(mCourseTime);
			initEventData();
			setData();
		}

		public void initEventData() {
		}


		private void setData() {
			// window is set at the top of initView; without mContext no blur is scheduled and the
			// background stays transparent.
			if (window != null && mContext != null) {
				System.currentTimeMillis();
				// Posts to the calling thread's looper, so the blurred bitmap replaces the
				// transparent background 100 ms after onCreate.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						getWindow().getDecorView();
						blurBg = BlurBitmap.getBlurBackgroundDrawer(mContext);
						window.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), blurBg));
					}
				}, 100);
			}
		}

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
				case R.id.tv_back:
					if (mContext != null) {
						mContext.showHelpDialog();
					}
					dismiss();
					break;
				case R.id.tv_ok:
					if (mContext != null) {
						mContext.showHelpDialog();
					}
					Intent intent = new Intent();
					// getContext() is the context given to super, so the activity is started from
					// the dialog's own context.
					intent.setClass(getContext(), ClassNotesDetailedEvaluateActivity.class);
					intent.putExtra("courseId",mCourseID);
					getContext().startActivity(intent);
					// startActivity is requested before dismiss, so finishCurrent in the dismiss
					// listener runs after the launch request.
					dismiss();
					break;
				default:
					break;
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initView();
		}

	}
