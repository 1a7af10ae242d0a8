/*
 * Shows a confirm dialog with a title, a content text and sure and cancel buttons. Each button
 * calls the matching OnDialogClick method when a listener is set, then dismisses. The views are
 * found in the constructor, so the setters can change texts before show. setContent and setStyle
 * return this for chaining.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.common.OnDialogClick;

public class DedicineMoversDialog extends Dialog {
	private TextView tvTitle;
	private TextView mContent;
	/**
	 不能取消
	 */
	public static final int DIALOG_NO_CANCEL = 2008;
	public static final int DIALOG_NORAML = 2009;
	private TextView tvCancel;
	private TextView tvSure;
	/**
	 * Holds the last value passed to setCancelable; initView passes its starting value, true.
	 */
	private boolean cancelable   = true;
	private boolean isCheck      = false;
	private View    viewVerticalLine;
	private OnDialogClick onDialogClick;
	public static boolean isShow = false;
	private String spName;

	public DedicineMoversDialog(Context context) {
		super(context);
		initView();
	}

	public DedicineMoversDialog(Context context,String spName) {
		super(context);
		initView();
		// spName is assigned after initView returns, so nothing in initView can read it.
		this.spName = spName;
	}

	private void initView() {
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The override below stores the flag and applies it to Dialog's own cancel behaviour.
		setCancelable(cancelable);
		setContentView(R.layout.dialog_doctor_qtf);
		tvTitle = findViewById(R.id.tv_title);
		tvSure = findViewById(R.id.tv_sure);
		tvCancel = findViewById(R.id.tv_cancel);
		mContent = findViewById(R.id.tv_content);
		viewVerticalLine = findViewById(R.id.view_vertical_line);

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onDialogClick!=null) {
					onDialogClick.onCancel();
				}
				dismiss();
			}
		});
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onDialogClick!=null) {
					onDialogClick.onSure();
				}
				dismiss();
			}
		});
	}
	public DedicineMoversDialog setContent(String message){
		mContent.setText(message);
		return this;
	}

	public void setDialogTitle(String title) {
			tvTitle.setText(title);
	}

	/**
	 * Records the flag and passes it on to Dialog.setCancelable.
	 */
	@Override
	public void setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			super.setCancelable(cancelable);
	}

	public DedicineMoversDialog setStyle(int DIALOG_STYLE) {
		// Example: DIALOG_NO_CANCEL hides the cancel button and its divider; DIALOG_NORAML or any
		// other int shows both.
		if(DIALOG_STYLE==DIALOG_NO_CANCEL){
			viewVerticalLine.setVisibility(View.GONE);
			tvCancel.setVisibility(View.GONE);
		}else {
			viewVerticalLine.setVisibility(View.VISIBLE);
			tvCancel.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public void setCancel(String cancel) {
		tvCancel.setText(cancel);
	}

	public void setSure(String sure) {
		tvSure.setText(sure);
	}

	public void setOnDialogClick(OnDialogClick onDialogClick) {
		this.onDialogClick = onDialogClick;
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
	 * content text only.
	 */
	public void setVisibilityContent(int visibility) {
		mContent.setVisibility(visibility);
	}

}
