/*
 * Shows a course filter popup with selectable condition groups, a keyword box, a price range seek
 * bar and start/end time pickers. The condition list passed in is shared with
 * FilterConditionAdapter, so the choice flags on its conditions are the selection state. Clear
 * resets those flags and reports empty parameters. Confirm gathers the flags, keyword, time texts
 * and min/max price into SelectMCParams and passes them to the confirm listener. The callbacks
 * only fire once the matching listener setter has been called, and mSTime links the two pickers so
 * that an end time is checked against the start time.
 */
package com.mivorix.ladderplayer.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.SelectMCParams;
import com.mivorix.ladderplayer.Entity.SelectionCourseFilter;
import com.mivorix.ladderplayer.adapter.FilterConditionAdapter;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MasterCourseChooicePopupWindow extends PopupWindow{
	private OnClearChooiceListener mOnClearChooiceListener;
	private OnSureChooiceListener mOnSureChooiceListener;
	private final Window mWindow;
	private List<SelectionCourseFilter> mCourseFilters;
	private RecyclerView mRecyclerView;
	private FilterConditionAdapter mConditionAdapter;
	private TextView mCancel,mSure,mStartTime,mEndTime;
	private Context mContext;
	private EditText mEditText;
	private TextView mPriceRange;
	private RangeSeekBar mRangeSeekBar;
	/**
	 * Whole-number price bounds as last reported by the seek bar change listener; confirm sends
	 * them as small_money and big_money.
	 */
	private int min ,max;
	/**
	 * Epoch milliseconds of the last accepted start time. It stays 0 until a start is picked, so
	 * before that any end time after the epoch passes the check.
	 */
	private long mSTime;
	private TimePickerView mPvTime;
	private View mImageView;

	/**
	 * initView must run before initEvent, because initEvent attaches listeners to the views that
	 * initView looks up.
	 */
	public MasterCourseChooicePopupWindow(Context context,Window window,List<SelectionCourseFilter> courseFilters) {
		super(context);
		mContext = context;
		mWindow = window;
		mCourseFilters = courseFilters;
		View view = View.inflate(context, R.layout.master_course_filter_popup, null);
		initView(view);
		initEvent();
	}

	/**
	 * Builds a new formatter on each call, using the default locale. Its output always contains
	 * '-', which is the marker the confirm handler tests for.
	 */
	private String formatDate(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return dateFormat.format(date);
	}

	/**
	 * 清除条件
	 */
	private void clearChooice() {
		// Resets the choice flag of every condition in place, then refreshes the adapter that
		// renders this same list.
		for(int i=0 ; i<mCourseFilters.size() ;i++){
			List<SelectionCourseFilter.FilterCondition > conditions = mCourseFilters.get(i).getConditionList() ;
			for(int x=0 ; x<conditions.size() ; x++){
				if(conditions.get(x).isChooice()){
					conditions.get(x).setChooice(false);
				}
			}
		}
		mConditionAdapter.notifyDataSetChanged();
	}

	private void initEvent() {
		//关闭
		mImageView.setOnClickListener(v -> dismiss());
		//清除筛选条件
		mCancel.setOnClickListener(v -> {
			// The reset, the dismiss and the callback only happen when a clear listener is set.
			// The callback receives parameters with all seven fields empty.
			if(mOnClearChooiceListener != null){
				clearChooice();
				dismiss();
				SelectMCParams selectMCParams = new SelectMCParams("","","",
						"","","","");
				mOnClearChooiceListener.onClearChooice(selectMCParams);
			}
		});
		//确定筛选条件
		mSure.setOnClickListener(v -> {
			//拿到选中的筛选条件的id
			List<SelectionCourseFilter.FilterCondition > conditions = new ArrayList<>();
			// Walks every group and collects its chosen conditions, keeping list order.
			for(int i=0 ; i<mCourseFilters.size() ;i++){
				List<SelectionCourseFilter.FilterCondition > chooiceConditions= mCourseFilters.get(i).getConditionList() ;
				for(int x=0 ; x<chooiceConditions.size() ; x++){
					if(chooiceConditions.get(x).isChooice()){
						conditions.add(chooiceConditions.get(x));
					}
				}
			}
			String state="" ,category = "";
			// Conditions of type "course" fill state and every other type fills category. If
			// several of one kind are chosen, the last one in list order wins.
			for(SelectionCourseFilter.FilterCondition condition : conditions){
				if(condition.getType().equals("course")){
					state = condition.getId();
				}else {
					category = condition.getId();
				}
			}

			SelectMCParams params = new SelectMCParams();
			params.setState(state);
			params.setC_id(category);
			params.setKeywords(mEditText.getText().toString());
			//开始时间
			if(mStartTime.getText().toString().contains("-")){
				params.setStart_time(mStartTime.getText().toString());
			}else {
				params.setStart_time("");
			}
			//结束时间
			if(mEndTime.getText().toString().contains("-")){
				params.setEnd_time(mEndTime.getText().toString());
			}else {
				params.setEnd_time("");
			}
			//最大金额和最小金额
			params.setSmall_money(""+min);
			params.setBig_money(""+max);

			// Dismissal is tied to the listener: with no confirm listener set, the popup stays
			// open and the built params are discarded.
			if(mOnSureChooiceListener != null){
				mOnSureChooiceListener.onSureChooice(params);
				dismiss();
			}

		});
		//开始时间选择
		mStartTime.setOnClickListener(v -> {
			initTimePicker(mStartTime);
		});
		//结束时间选择
		mEndTime.setOnClickListener(v -> {
			initTimePicker(mEndTime);
		});
		// Keeps the thumb labels, the range text and min/max in step. Values are cast to int, so
		// 99.7 becomes 99.
		mRangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
			@Override
			public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
				mRangeSeekBar.getLeftSeekBar().setIndicatorText("¥"+(int) leftValue);
				mRangeSeekBar.getRightSeekBar().setIndicatorText("¥"+(int) rightValue);
				min = (int)leftValue;//最小值
				max = (int)rightValue;//最大值
				mPriceRange.setText("¥"+min +"--"+"¥"+max);
			}

			@Override
			public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

			}

			@Override
			public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

			}
		});
	}


	/**
	 * Each click builds and shows a new picker bound to the tapped field, and replaces mPvTime
	 * with it.
	 */
	private void initTimePicker(TextView textView) {
		TimePickerBuilder pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// An end time must be strictly later than mSTime; a rejected pick shows a toast
				// and leaves the field unchanged. Picking a start time only records it and does
				// not recheck an end time that is already set.
				if(textView == mEndTime) {
					//结束时间必须晚于开始时间
					if (date.getTime() <= mSTime) {
						ToastUtils.showShort(mContext, "课程结束时间选择错误");
						return;
					}
				} else {
					mSTime = date.getTime();
				}
				textView.setText(formatDate(date));
			}
		});
		pvTime.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
			@Override
			public void onTimeSelectChanged(Date date) {

			}
		});
		// Shows the year, month, day, hour and minute wheels and hides seconds, which matches
		// formatDate's pattern.
		pvTime.setType(new boolean[]{true, true, true, true, true, false});
		pvTime.setCancelColor(-630970);
		pvTime.setSubmitColor(-630970);
		// Dialog mode is what lets getDialog return a dialog below. Its container is then
		// stretched to full width and pinned to the bottom with a slide animation.
		pvTime.isDialog(true);
		mPvTime = pvTime.build();

		Dialog mDialog = mPvTime.getDialog();
		if (mDialog != null) {

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);

			params.leftMargin = 0;
			params.rightMargin = 0;
			mPvTime.getDialogContainerLayout().setLayoutParams(params);

			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
			}
		}
		mPvTime.show();
	}


	private void initView(View view) {
		mEditText = view.findViewById(R.id.search_edittext);
		mPriceRange = view.findViewById(R.id.price_range);
		mRangeSeekBar = view.findViewById(R.id.seekbar);
		mRecyclerView = view.findViewById(R.id.rclv_typeList);
		//设置管理器
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mCancel = view.findViewById(R.id.cancel_tv);
		mSure = view.findViewById(R.id.sure_tv);
		mStartTime = view.findViewById(R.id.start_time);
		mEndTime = view.findViewById(R.id.end_time);
		mImageView = view.findViewById(R.id.close_img);

		mConditionAdapter = new FilterConditionAdapter(mContext,mCourseFilters);
		mRecyclerView.setAdapter(mConditionAdapter);

		// Starts the range at 1 to 1000 and shows whole-number indicator labels.
		mRangeSeekBar.setProgress(1.0f, 1000.0f);
		mRangeSeekBar.setIndicatorTextDecimalFormat("0");
		mRangeSeekBar.getLeftSeekBar().setIndicatorText("¥1");
		mRangeSeekBar.getRightSeekBar().setIndicatorText("¥1000");

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(view);
		setBackgroundDrawable(new BitmapDrawable());
		// Together with the background drawable set above, this lets a touch outside the popup
		// dismiss it.
		setOutsideTouchable(true);
		setFocusable(true);
		// Restores the host window's alpha to fully opaque on every dismissal, undoing any dimming
		// the caller applied to mWindow.
		setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams attributes = mWindow.getAttributes();
				attributes.alpha = 1.0f;
				mWindow.setAttributes(attributes);
			}
		});
		setAnimationStyle(R.style.mymenuStyle);
	}

	public void setOnClearChooiceListener(OnClearChooiceListener onClearChooiceListener) {
		mOnClearChooiceListener = onClearChooiceListener;
	}

	public void setOnSureChooiceListener(OnSureChooiceListener onSureChooiceListener) {
		mOnSureChooiceListener = onSureChooiceListener;
	}

	/**
	 * 弹窗点击了清除
	 */
	public interface OnClearChooiceListener {
		/**
		 * 确定清除选中条件
		 */
		void onClearChooice(SelectMCParams selectMCParams);

	}
	/**
	 * 弹窗点击了确认
	 */
	public interface OnSureChooiceListener {
		/**
		 * 确定选中的筛选条件
		 */
		void onSureChooice(SelectMCParams selectMCParams);

	}

	/**
	 * Writes the host window's attributes back unchanged, then anchors the popup below view,
	 * shifted 128 pixels to the right.
	 */
	public void show(View view) {
		WindowManager.LayoutParams attributes = mWindow.getAttributes();
		mWindow.setAttributes(attributes);

		int xOffset =128;
		showAsDropDown(view,xOffset,0);

	}
}
