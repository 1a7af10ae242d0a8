/*
 * Shows one reusable edit screen whose mode comes from the integer extra "inputType": 1001 edits
 * an address, 1002 a pair of class prices, 1003 a school name, 1004 up to three professor tags,
 * and 1005 a real name. initView reads the extras, shows the matching section and starts the
 * network requests for course times and, in price mode, price limits. initListeners attaches the
 * two list click handlers only when initView has already created the adapters, so it must run
 * after initView. Tapping save checks the current mode's input and hands the values back through
 * setResult(RESULT_OK) before finishing.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.ClassPrice;
import com.mivorix.ladderplayer.Entity.ProfessorInfo;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.ProfessorInfoAdapter;
import com.mivorix.ladderplayer.adapter.ProfessorTagsAdapter;
import com.mivorix.ladderplayer.ui.view.DividerDecoration;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonEditActivity extends BaseActivity {
	/**
	 * Search results shown in the professor list; each search response replaces this list, and the
	 * clear button empties it.
	 */
	private List<ProfessorInfo>professors;
	private ProfessorInfoAdapter professorAdapter;
	//标签的列表
	private ProfessorTagsAdapter tagsAdapter;
	//已经被选中的名师列表
	private List<ProfessorInfo>selectedProfessors;
	/**
	 * Mode selector read once in initView and compared in initView, onViewClicked and the editor
	 * listener; an unknown value shows no section and makes save return a result with no extras.
	 */
	private int inputType ;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.right)
	TextView mSave;
	@BindView(R.id.big_couse)
	TextView mBigCouse;
	@BindView(R.id.small_course)
	TextView mSmallCourse;
	@BindView(R.id.edt_address)
	EditText mEdtAddress;
	@BindView(R.id.edt_bpirce)
	EditText mEdtBPirce;
	/**
	 * Declared as a TextView; its text is set by the watcher on mEdtBPirce and by the "smallMoney"
	 * extra.
	 */
	@BindView(R.id.edt_spirce)
	TextView mEdtSPirce;
	@BindView(R.id.input_address)
	LinearLayout mInputAddress;
	@BindView(R.id.big_class)
	LinearLayout mBigClass;
	@BindView(R.id.small_class)
	LinearLayout mSmallClass;
	@BindView(R.id.rv_tags)
	RecyclerView mTagsRecycler;
	@BindView(R.id.rv_professor)
	RecyclerView mProfessorRecycler;
	@BindView(R.id.real_name)
	TextView realName;
	@BindView(R.id.edt_real_name)
	EditText inputRealName;
	@BindView(R.id.real_name_linear)
	LinearLayout realNameLinear;
	@BindView(R.id.common_linear)
	LinearLayout commonLinear;
	private String bigClassTime;
	private String smallClassTime;
	/**
	 * Allowed price ranges filled by loadClassPriceLimit; they stay 0.0 until that response
	 * arrives, and while a range is 0.0 to 0.0 the save check rejects every positive price.
	 */
	private double bigClassUpper = 0.0;
	private double bigClassLower = 0.0;
	private double smallClassUpper = 0.0;
	private double smallClassLower = 0.0;
	/**
	 * Professors parsed from the "professor" extra, used only to look up ids for the names passed
	 * in "masterTeachers".
	 */
	private List<ProfessorInfo> allProfessors;
	private int searchCount;

	/**
	 * 加载大课小课的时间
	 */
	private void loadCourseTime() {
		// Asynchronous fetch of the minutes in a full and a half class; on success both price
		// labels are rewritten with those minutes, while a malformed body only logs the exception
		// and leaves the labels as they were.
		HttpRequest.getInstance().get(Constant.COURSE_TIME, new JsonCallback<String>(this, false) {
			@Override
			public void onResponse(String response, int id) {
				super.onResponse(response, id);
				try {
					JSONObject object = new JSONObject(response);
					bigClassTime = object.getString("system_bclass_time");
					smallClassTime = object.getString("system_sclass_time");
					mBigCouse.setText("1课时（" + bigClassTime + "分钟）价格");
					mSmallCourse.setText("0.5课时（" + smallClassTime + "分钟）价格");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void initView() {
		mSave.setText(R.string.common_save);
		mSave.setVisibility(View.VISIBLE);
		Bundle extras = getIntent().getExtras();
		inputType = extras.getInt("inputType");
		// Started before the mode branches, so the 1002 check below usually still sees empty times
		// and shows the default labels until this callback overwrites them.
		loadCourseTime();
		if(inputType == 1001) {
			commonLinear.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(extras.getString("address"))) {
				mEdtAddress.setText(extras.getString("address"));
			}
			mTitle.setText(R.string.adress_title);
			mEdtAddress.setHint(R.string.place_input_address);
			mInputAddress.setVisibility(View.VISIBLE);
			mEdtAddress.setSelection(mEdtAddress.getText().length());
		}else if(inputType == 1002){
			commonLinear.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(bigClassTime)||TextUtils.isEmpty(smallClassTime)) {
				mBigCouse.setText(getString(R.string.big_course_price));
				mSmallCourse.setText(getString(R.string.small_course_price));
			}else {
				mBigCouse.setText("1课时（" + bigClassTime + "分钟）价格");
				mSmallCourse.setText("0.5课时（" + smallClassTime + "分钟）价格");
			}
			mBigClass.setVisibility(View.VISIBLE);
			mSmallClass.setVisibility(View.VISIBLE);
			mEdtBPirce.setText(extras.getString("bigMoney"));
			mEdtSPirce.setText(extras.getString("smallMoney"));
			mEdtBPirce.setSelection(mEdtBPirce.getText().length());
			mTitle.setText(R.string.price_title);
			// The save check in onViewClicked needs these limits before it can accept a price.
			loadClassPriceLimit();
		}else if(inputType == 1003){
			commonLinear.setVisibility(View.VISIBLE);
			mTitle.setText(R.string.school_name);
			mEdtAddress.setText(extras.getString("school"));
			mEdtAddress.setHint(R.string.input_school);
			mInputAddress.setVisibility(View.VISIBLE);
			mEdtAddress.setSelection(mEdtAddress.getText().length());
		}else if(inputType == 1005) {
			commonLinear.setVisibility(View.GONE);
			mTitle.setText(R.string.modify_real_name);
			inputRealName.setText(extras.getString("realName"));
			realName.setText(R.string.modify_real_name);
			inputRealName.setHint(R.string.place_input_real_name);
			realNameLinear.setVisibility(View.VISIBLE);
			inputRealName.setSelection(inputRealName.getText().length());
		}else if(inputType == 1004){
			commonLinear.setVisibility(View.VISIBLE);
			mTitle.setText(R.string.input_professor_name);
			mEdtAddress.setHint(R.string.place_input_professor);
			mInputAddress.setVisibility(View.VISIBLE);
			mEdtAddress.setSelection(mEdtSPirce.getText().length());
			professors = new ArrayList<>();
			selectedProfessors = new ArrayList<>();
			allProfessors = JsonUtils.fromJsonArrayList(extras.getString("professor"), ProfessorInfo.class);
			String masterTeachers = extras.getString("masterTeachers");
			// masterTeachers is a comma-separated name list, so "A,B" yields two tags holding only
			// a name; the nested loop then copies userid and id from every allProfessors entry
			// with the same name, so a later duplicate overwrites an earlier match and an
			// unmatched name keeps no id.
			if(!StringUtils.isEmpty(masterTeachers)) {
				String[] fromRQ = masterTeachers.split(",");
				for (int i = 0; i < fromRQ.length; i++) {
					ProfessorInfo professorInfo = new ProfessorInfo();
					professorInfo.setName(fromRQ[i]);
					selectedProfessors.add(professorInfo);
				}
				for (int i = 0; i < selectedProfessors.size(); i++) {
					for (int j = 0; j < allProfessors.size(); j++) {
						if (selectedProfessors.get(i).getName().equals(allProfessors.get(j).getName())) {
							selectedProfessors.get(i).setUserid(allProfessors.get(j).getUserid());
							selectedProfessors.get(i).setId(allProfessors.get(j).getId());
						}
					}
				}
			}
			// Tags run left to right and wrap onto new rows, aligned to the start.
			FlexboxLayoutManager flexboxLayoutManager  = new FlexboxLayoutManager(this);
			flexboxLayoutManager.setFlexDirection(0);
			flexboxLayoutManager.setFlexWrap(1);
			flexboxLayoutManager.setJustifyContent(0);
			mTagsRecycler.setLayoutManager(flexboxLayoutManager);
			// The tag adapter wraps selectedProfessors itself, so the add and remove handlers just
			// edit that list and call notifyDataSetChanged.
			tagsAdapter = new ProfessorTagsAdapter(selectedProfessors);
			mTagsRecycler.setAdapter(tagsAdapter);
			mProfessorRecycler.setLayoutManager(new LinearLayoutManager(this));
			mProfessorRecycler.addItemDecoration(new DividerDecoration(this, 0, SizeUtils.dp2px(10.0F), Color.WHITE));
			professorAdapter = new ProfessorInfoAdapter(professors);
			mProfessorRecycler.setAdapter(professorAdapter);
			mTagsRecycler.setVisibility(View.VISIBLE);
			mProfessorRecycler.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initData2() {

	}

	@Override
	public void loadData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_edit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@OnClick({R.id.tv_back, R.id.right, R.id.tv_clear_address})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.right:
				// Filled per mode below; modes without a branch return RESULT_OK with an empty
				// intent.
				Intent intent = new Intent();
				if(inputType == 1001) {
					intent.putExtra("address", mEdtAddress.getText().toString());
				}else if(inputType == 1002) {
					String bigPrice = mEdtBPirce.getText().toString();
					String spirce = mEdtSPirce.getText().toString();
					// Both fields must be non-empty and parse as positive numbers before the range
					// checks run.
					if(StringUtils.isEmpty(bigPrice)||StringUtils.isEmpty(spirce)) {
						showToast("课时价格输入不能为空");
						return;
					}
					Double bigPrices = Double.parseDouble(bigPrice);
					Double smallPrices = Double.parseDouble(spirce);
					if(bigPrices<=0||smallPrices<=0) {
						showToast("课时价格输入错误");
						return;
					}
					// Each range is inclusive, so a price passes when lower <= price <= upper:
					// with limits 50 and 200, 200 passes and 200.01 is rejected.
					if(bigClassLower> Double.valueOf(bigPrices)||
							bigClassUpper< Double.valueOf(bigPrices)) {
						showToast("课时价格错误，请设置"+bigClassLower+"-"+bigClassUpper+"之间");
						return;
					}
					if(smallClassLower> Double.valueOf(smallPrices) ||
							smallClassUpper< Double.valueOf(smallPrices)) {
						showToast("0.5课时价格错误，请设置"+smallClassLower+"-"+smallClassUpper+"之间");
						return;
					}
					// Prices go back as two-decimal strings, so 12.5 becomes "12.50".
					intent.putExtra("bigClass",
							String.format("%.2f", bigPrices));
					intent.putExtra("smallClass",
							String.format("%.2f", smallPrices));
				}else if(inputType == 1003) {
					intent.putExtra("school", mEdtAddress.getText().toString());
				}else if(inputType== 1005) {
					intent.putExtra("realName", inputRealName.getText().toString());
				}else if(inputType== 1004) {
					// fromName and master list every tag in order, while fromId skips tags without
					// an id, so it can be shorter than fromName and positions need not line up;
					// tags A and B give master "A,B".
					ArrayList<String> fromName = new ArrayList<>();
					ArrayList<String> fromId = new ArrayList<>();
					String master = "";
					for(ProfessorInfo info: selectedProfessors) {
						fromName.add(info.getName());
						if(!StringUtils.isEmpty(info.getId()))
							fromId.add(info.getId());
						if(StringUtils.isEmpty(master)) {
							master = info.getName();
						}else {
							master = master+","+info.getName();
						}
					}
					// An empty selection shows a toast and keeps the screen open.
					if(StringUtils.isEmpty(master)) {
						showToast("请输入师从名师");
						return;
					}
					intent.putExtra("master",master);
					intent.putStringArrayListExtra("fromName", fromName);
					intent.putStringArrayListExtra("fromId",fromId);
				}
				setResult(RESULT_OK,intent);
				finish();
				break;
			case R.id.tv_clear_address:
				mEdtAddress.setText("");
				// In professor mode the clear button also empties the shown search results;
				// selected tags stay as they are.
				if(inputType== 1004){
					professors.clear();
					professorAdapter.notifyDataSetChanged();
				}
				break;
		}
	}
	/**
	 * Fetches the shared "class_price_limit" setting as key/value entries and copies the four
	 * known keys into the range fields; other keys are ignored, and a key that is missing leaves
	 * its bound unchanged.
	 */
	private void loadClassPriceLimit() {
		Map<String, String> params = new HashMap<>();
		params.put("key", "class_price_limit");
		HttpRequest.getInstance().post(Constant.GET_COMMON_FIELD, params, new JsonCallback<List<ClassPrice>>(this, false) {
			@Override
			public void onResponse(List<ClassPrice> response, int id) {
				super.onResponse(response, id);
				for(int i=0;i<response.size();i++){
					if(response.get(i).getVkey().equals("big_class_up"))
						bigClassUpper = response.get(i).getValue();
					if(response.get(i).getVkey().equals("big_class_down"))
						bigClassLower = response.get(i).getValue();
					if(response.get(i).getVkey().equals("small_class_up"))
						smallClassUpper = response.get(i).getValue();
					if(response.get(i).getVkey().equals("small_class_down"))
						smallClassLower = response.get(i).getValue();
				}

			}
		});
	}
	/**
	 * Both adapter checks pass only when initView ran in mode 1004; in other modes only the editor
	 * and price listeners are attached.
	 */
	@Override
	public void initListeners() {
		if(professorAdapter!=null){
			professorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
					// Tapping a search result adds that same object as a tag, but only while fewer
					// than three tags exist and no tag has the same name.
					if(selectedProfessors.size()>=3){
						showToast("当前最多添加三个哦");
						return;
					}
					for(int j=0;j<selectedProfessors.size();j++){
						if(professors.get(i).getName().equals(selectedProfessors.get(j).getName()))
							return;
					}
					selectedProfessors.add(professors.get(i));
					tagsAdapter.notifyDataSetChanged();
				}
			});
		}
		if(tagsAdapter!=null) {
			tagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
					// Tapping a tag removes it by its position.
					selectedProfessors.remove(i);
					tagsAdapter.notifyDataSetChanged();
				}
			});
		}
		mEdtAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the done key in professor mode starts a search; false is returned in every
				// case, so the editor's default handling of the action still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE && inputType == 1004) {
					String keyword = v.getText().toString();
					if (StringUtils.isEmpty(keyword)) {
						showToast("请输入名师姓名");
						return false;
					}
					//按输入的名师姓名搜索
					searchCount++;
					searchProfessor(keyword);

				}
				return false;
			}
		});
		mEdtBPirce.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps the half-class price at half the full price, rounded to two decimals with
				// ROUND_HALF_DOWN, so "25" gives "12.50"; an empty or unparsable entry clears it.
				// The BigDecimal is built from a double, so the halved value carries that double's
				// binary approximation before rounding.
				String bigPriceText = s.toString();
				if (TextUtils.isEmpty(bigPriceText)) {
					mEdtSPirce.setText("");
				} else {
					try {
						BigDecimal bigPriceDecimal = new BigDecimal(Double.valueOf(bigPriceText));
						String smallPriceText = bigPriceDecimal.divide(new BigDecimal(2), 2, BigDecimal.ROUND_HALF_DOWN).toPlainString();
						mEdtSPirce.setText(smallPriceText);
					} catch (NumberFormatException e) {
						mEdtSPirce.setText("");
					}
				}

			}
		});
	}
    //根据关键词搜索名师
	private void searchProfessor(final String keyword) {
		// Posts the keyword, and the response list replaces the shown results.
		HashMap<String, String> params = new HashMap<>();
		params.put("keyword",keyword);
		HttpRequest.getInstance().post(Constant.PROFESSOR_SHOW, params, new JsonCallback<List<ProfessorInfo>>(this,false) {
			@Override
			public void onResponse(List<ProfessorInfo> response, int id) {
				super.onResponse(response, id);
				professors.clear();
				professors = response;
				// When nothing matches, the typed keyword itself becomes a tag with the other
				// constructor fields empty, unless a tag with that name exists or three tags are
				// already chosen; the empty list is still passed to the adapter.
				if(professors.size()==0) {
					boolean exists = false;
					for(ProfessorInfo info: selectedProfessors) {
						if(keyword.equals(info.getName()))
							exists = true;
					}
					if(selectedProfessors.size()>=3) {
						showToast("当前最多添加三个哦");
					}else if(!exists) {
						selectedProfessors.add(new ProfessorInfo("","",keyword,""));
						tagsAdapter.notifyDataSetChanged();
					}
				}
				professorAdapter.setNewData(professors);
			}
		});
	}
}
