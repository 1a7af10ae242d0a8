/*
 * Shows the teacher's submitted profile and its review state, and reloads it from the server each
 * time the screen resumes. It also reloads after the edit screen returns RESULT_OK for request
 * 1010. initView creates three certificate image lists and their adapters, which showInfo and
 * previewImage use later. loadUpdatingInfo fetches an EditTeacherInformation and keeps it in
 * information; showInfo then copies its fields into the bound views, swaps the adapters' data and
 * sets the avatar path in image. Taps on the avatar or on any certificate image go through
 * previewImage, which builds one gallery from image and the three adapters' current data.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.EditTeacherInformation;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.mivorix.ladderplayer.adapter.TeacherCertificateImageAdapter;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.util.APPUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改资料状态
 */
public class InformationUpdatingActivity extends BaseActivity {
	@BindView(R.id.content)
	RelativeLayout content;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.m_info_refresh)
	TextView mInfoRefresh;
	@BindView(R.id.m_info_edit)
	TextView mInfoEdit;
	@BindView(R.id.teacher_start)
	TextView teacherStart;
	@BindView(R.id.teacher_start_img)
	ImageView teacherStartImg;
	@BindView(R.id.teacher_start_cause)
	TextView teacherStartCause;
	@BindView(R.id.teacher_start_re)
	RelativeLayout teacherStartRe;
	@BindView(R.id.teacher_start_resubmit)
	Button teacherStartResubmit;
	@BindView(R.id.teacher_start_relative)
	RelativeLayout teacherStartRelative;
	@BindView(R.id.common_image)
	CustomShapeImageView commonImage;
	@BindView(R.id.common_teacher_name)
	TextView commonTeacherName;
	@BindView(R.id.teacher_current_status)
	TextView teacherCurrentStatus;
	@BindView(R.id.teacher_teacher_status)
	TextView teacherTeacherStatus;
	@BindView(R.id.teacher_ladder_condition_click)
	RelativeLayout teacherLadderConditionClick;
	@BindView(R.id.teacher_graduate_institutions)
	TextView teacherGraduateInstitutions;
	@BindView(R.id.teacher_university)
	TextView teacherUniversity;
	@BindView(R.id.teacher_ladder_school_click)
	RelativeLayout teacherLadderSchoolClick;
	@BindView(R.id.teacher_study_with_teacher)
	TextView teacherStudyWithTeacher;
	@BindView(R.id.teacher_study_with_teacher_name)
	TextView teacherStudyWithTeacherName;
	@BindView(R.id.teacher_ladder_study_teacher_click)
	RelativeLayout teacherLadderStudyTeacherClick;
	@BindView(R.id.teacher_academic_certificate)
	TextView teacherAcademicCertificate;
	@BindView(R.id.teacher_ladder_education_click)
	RelativeLayout teacherLadderEducationClick;
	@BindView(R.id.teacher_ladder_education_list)
	RecyclerView teacherLadderEducationList;
	@BindView(R.id.teacher_teacher_certification)
	TextView teacherTeacherCertification;
	@BindView(R.id.teacher_ladder_teacher_certification_list)
	RecyclerView teacherLadderTeacherCertificationList;
	@BindView(R.id.teacher_ladder_teacher_certification_click)
	RelativeLayout teacherLadderTeacherCertificationClick;
	@BindView(R.id.teacher_honor_certificates)
	TextView teacherHonorCertificates;
	@BindView(R.id.teacher_ladder_honor_certificates_list)
	RecyclerView teacherLadderHonorCertificatesList;
	@BindView(R.id.teacher_ladder_honor_certificates_click)
	RelativeLayout teacherLadderHonorCertificatesClick;
	@BindView(R.id.teacher_price_of_course)
	TextView teacherPriceOfCourse;
	@BindView(R.id.teacher_price_of_course_ipt)
	TextView teacherPriceOfCourseIpt;
	@BindView(R.id.teacher_price_of_course_click)
	RelativeLayout teacherPriceOfCourseClick;
	@BindView(R.id.CTI_discrete_choices)
	TextView teacherDiscreteChoices;
	@BindView(R.id.CTI_discrete_choices_input)
	TextView teacherDiscreteChoicesInput;
	@BindView(R.id.CTI_discrete_choices_click)
	RelativeLayout teacherDiscreteChoicesClick;
	@BindView(R.id.CTI_main_subject)
	TextView teacherMainSubject;
	@BindView(R.id.CTI_main_subject_click)
	RelativeLayout teacherMainSubjectClick;
	@BindView(R.id.CTI_main_subject_input)
	TextView teacherMainSubjectInput;
	@BindView(R.id.CTI_deputy_subjects)
	TextView teacherDeputySubjects;
	@BindView(R.id.CTI_deputy_subjects_click)
	RelativeLayout teacherDeputySubjectsClick;
	@BindView(R.id.CTI_deputy_subjects_input)
	TextView teacherDeputySubjectsInput;
	@BindView(R.id.CTI_school_age)
	TextView teacherSchoolAge;
	@BindView(R.id.CTI_school_age_click)
	RelativeLayout teacherSchoolAgeClick;
	@BindView(R.id.CTI_school_age_input)
	TextView teacherSchoolAgeInput;
	@BindView(R.id.CTI_individual_resume)
	TextView teacherIndividualResume;
	@BindView(R.id.CTI_individual_resume_edt)
	TextView teacherIndividualResumeEdt;
	@BindView(R.id.CTI_individual_resume_click)
	RelativeLayout teacherIndividualResumeClick;
	/**
	 * The last loaded response, replaced whole on each successful load. Until then it is the empty
	 * object created in initView.
	 */
	private EditTeacherInformation information;
	/**
	 * These three lists back the adapters. Certificates feed the education list, qualifications
	 * the teacher-certification list and citations the honor list. showInfo replaces each one with
	 * the response's list, or with a new empty list.
	 */
	private List<String> certificates;
	private List<String> qualifications;
	private List<String> citations;
	private TeacherCertificateImageAdapter certificateAdapter;
	private TeacherCertificateImageAdapter qualificationAdapter;
	private TeacherCertificateImageAdapter citationAdapter;
	/**
	 * Avatar path. It starts as the default from initView and is replaced by the response's image
	 * when the state is 1, 2 or 3. When not empty, it is the first gallery entry in previewImage.
	 */
	private String image;

	/**
	 * 获取编辑时的原信息
	 */
	private void loadUpdatingInfo() {
		// Sends an empty parameter map, and JsonCallback parses the body into
		// EditTeacherInformation. A null response leaves both information and the screen
		// unchanged.
		HttpRequest.getInstance().get(Constant.GET_UPDATEING_INFO, new HashMap<>(), new JsonCallback<EditTeacherInformation>(this, true, true) {
			@Override
			public void onResponse(EditTeacherInformation response, int id) {
				super.onResponse(response, id);
				if (response != null) {
					information = response;

					showInfo();
				}
			}
		});
	}
	
	/**
	 * Requires information to be non-null and the adapters to exist. Rows whose source field is
	 * empty are not hidden or cleared, so a row shown by an earlier load stays visible with its
	 * old text.
	 */
	private void showInfo() {
		// A truename N becomes "-N老师" and is appended to the category name, so category C shows
		// "C-N老师". An empty truename shows the category alone.
		String name = information.getTruename();
		if (!StringUtils.isEmpty(name)) {
			name = "-" + name + "老师";
		} else {
			name = "";
		}
		commonTeacherName.setText(information.getCategory_name() + name);
		teacherUniversity.setText(information.getShool_name());
		// Both amounts share one text, so 200 and 150 give "200元/150元".
		teacherPriceOfCourseIpt.setText(information.getBig_money() + "元/" + information.getSmall_money() + "元");
		if (!TextUtils.isEmpty(information.getFirst_category_name())) {
			teacherDiscreteChoicesInput.setText(information.getFirst_category_name());
			teacherMainSubjectClick.setVisibility(View.VISIBLE);
		}
		teacherMainSubjectInput.setText(information.getCategory_name());
		if (!TextUtils.isEmpty(information.getSub_category())) {
			teacherDeputySubjectsInput.setText(information.getSub_category());
			teacherDeputySubjectsClick.setVisibility(View.VISIBLE);
		}
		if (!StringUtils.isEmpty(information.getAge())) {
			teacherSchoolAgeInput.setText(information.getAge() + "年");
			teacherSchoolAgeClick.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(information.getContent())) {
			teacherIndividualResumeEdt.setText(information.getContent());
			teacherIndividualResumeClick.setVisibility(View.VISIBLE);
		}
		
		teacherStudyWithTeacherName.setText(information.getFrom());
		teacherTeacherStatus.setText(information.getCondition());
		certificates = information.getCertificate();
		qualifications = information.getQualification();
		citations = information.getCitation();
		// A null or empty list hides both the RecyclerView and its row, and is replaced by a new
		// empty list. This way setNewData never receives null, and previewImage can always read
		// the size.
		if (certificates == null || certificates.size() == 0) {
			teacherLadderEducationList.setVisibility(View.GONE);
			certificates = new ArrayList<>();
			teacherLadderEducationClick.setVisibility(View.GONE);
		} else {
			teacherLadderEducationList.setVisibility(View.VISIBLE);
			teacherLadderEducationClick.setVisibility(View.VISIBLE);
		}
		if (qualifications == null || qualifications.size() == 0) {
			teacherLadderTeacherCertificationList.setVisibility(View.GONE);
			qualifications = new ArrayList<>();
			teacherLadderTeacherCertificationClick.setVisibility(View.GONE);
		} else {
			teacherLadderTeacherCertificationList.setVisibility(View.VISIBLE);
			teacherLadderTeacherCertificationClick.setVisibility(View.VISIBLE);
		}
		if (citations == null || citations.size() == 0) {
			teacherLadderHonorCertificatesList.setVisibility(View.GONE);
			teacherLadderHonorCertificatesClick.setVisibility(View.GONE);
			citations = new ArrayList<>();
		} else {
			teacherLadderHonorCertificatesList.setVisibility(View.VISIBLE);
			teacherLadderHonorCertificatesClick.setVisibility(View.VISIBLE);
		}
		
		int state = information.getState();
		//1是审核中，2是审核未通过，3是审核通过
		switch (state) {
			case 1:
				teacherStartImg.setImageResource(R.mipmap.teacher_start_3);
				teacherStart.setText("审核中");
				mInfoEdit.setText("重新提交");
				mInfoEdit.setVisibility(View.GONE);
				image = information.getImage();
				teacherStartCause.setVisibility(View.GONE);
				break;
			// For a rejected profile the cause view is shown, but its text is replaced only when
			// remarks are non-empty; otherwise it keeps its existing text.
			case 2:
				teacherStartImg.setImageResource(R.mipmap.teacher_start_1);
				teacherStart.setText("审核失败");
				mInfoEdit.setText("重新提交");
				mInfoEdit.setVisibility(View.VISIBLE);
				teacherStartCause.setVisibility(View.VISIBLE);
				if (!StringUtils.isEmpty(information.getRemarks())) {
					teacherStartCause.setText(information.getRemarks());
				}
				image = information.getImage();
				break;
			// For an approved profile the same edit entry reads "资料更新" instead of "重新提交". The
			// cause view's visibility is not changed in this case.
			case 3:
				mInfoEdit.setText("资料更新");
				mInfoEdit.setVisibility(View.VISIBLE);
				teacherStart.setText("审核已通过");
				teacherStartImg.setImageResource(R.mipmap.teacher_start_2);
				image = information.getImage();
				break;
		}
		
		ImageLoaderUtil.getInstance().loadNormalImage(this, image, R.mipmap.ic_default_avatar, commonImage);
		
		// The adapters receive the lists now held in the fields, so item clicks and previewImage
		// read the freshly loaded paths.
		qualificationAdapter.setNewData(qualifications);
		certificateAdapter.setNewData(certificates);
		citationAdapter.setNewData(citations);
		
		// Stores the review state through SPUtils under the key "state".
		SPUtils.getInstance().put("state", information.getState());
	}
	
	@Override
	public void initView() {
		ImmersionBar.with(this)
				.statusBarView(R.id.header_view)
				.navigationBarColor(R.color.colorPrimary)
				.fullScreen(true)
				.init();
		// Placeholder object, so information is not null before the first response arrives.
		information = new EditTeacherInformation();
		// Default avatar path, used for the preview until a response with state 1, 2 or 3 replaces
		// it.
		image = APPUtil.getMipmap(this, R.mipmap.ic_default_avatar);
		headline.setTitle(SPUtils.getInstance().getString("userName"));
		certificates = new ArrayList<>();
		qualifications = new ArrayList<>();
		citations = new ArrayList<>();
		
		// Three separate managers are needed because a LayoutManager can belong to only one
		// RecyclerView. managerCe goes to the honor list and managerHo to the certification list.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		LinearLayoutManager managerCe = new LinearLayoutManager(this);
		LinearLayoutManager managerHo = new LinearLayoutManager(this);
		// The adapters start on the empty lists. showInfo later hands them new lists through
		// setNewData instead of filling these ones.
		certificateAdapter = new TeacherCertificateImageAdapter(R.layout.item_certificate_image, certificates);
		qualificationAdapter = new TeacherCertificateImageAdapter(R.layout.item_certificate_image, qualifications);
		citationAdapter = new TeacherCertificateImageAdapter(R.layout.item_certificate_image, citations);
		
		teacherLadderEducationList.setLayoutManager(layoutManager);
		teacherLadderHonorCertificatesList.setLayoutManager(managerCe);
		teacherLadderTeacherCertificationList.setLayoutManager(managerHo);
		
		
		teacherLadderEducationList.setAdapter(certificateAdapter);
		teacherLadderTeacherCertificationList.setAdapter(qualificationAdapter);
		teacherLadderHonorCertificatesList.setAdapter(citationAdapter);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_teacher_start;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 1010 is the request code that both routes into the edit screen use in onViewClicked.
			// Other results are ignored here, though onResume still reloads.
			if (requestCode == 1010 && resultCode == RESULT_OK) {
				loadUpdatingInfo();
			}
		}
	}
	
	@Override
	public void initData2() {

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume: the first start, and each return from the edit or preview
		// screen.
		loadUpdatingInfo();
	}
	
	@OnClick({R.id.m_back, R.id.teacher_start_resubmit, R.id.m_info_edit, R.id.common_image})
	public void onViewClicked(View v) {
		// The edit entry and the resubmit button open the same edit screen with request 1010, so
		// either one triggers a reload on RESULT_OK.
		switch (v.getId()) {
			case R.id.m_back:
				finish();
				break;
			case R.id.m_info_edit:
				launchActivityForResult(1010, this, InformationUpdateEditActivity.class);
				break;
			case R.id.teacher_start_resubmit:
				launchActivityForResult(1010, this, InformationUpdateEditActivity.class);
				break;
			case R.id.common_image:
				// Passes the field image. Since previewImage puts a non-empty avatar first, the
				// gallery opens at index 0.
				previewImage(image);
				break;
		}
	}

	@Override
	public void loadData() {

	}
	
	@Override
	public void initListeners() {
		// Each listener reads the path at the tapped position from its own adapter's current data.
		// previewImage then finds that path's index in the combined list.
		certificateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				previewImage(certificateAdapter.getData().get(position));
			}
		});
		qualificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				previewImage(qualificationAdapter.getData().get(position));
			}
		});
		citationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				previewImage(citationAdapter.getData().get(position));
			}
		});
	}
	
	/**
	 * imagePath may be null. The gallery lists the head image first, then certificates,
	 * qualifications and citations. With a head image, two certificates and one qualification,
	 * tapping the qualification gives position 3.
	 */
	private void previewImage(String imagePath) {
		Bundle bundle = new Bundle();
		ArrayList<String> list = new ArrayList<>();
		if (!StringUtils.isEmpty(image)) {
			list.add(image);
		}
		if (certificateAdapter.getData().size() > 0) {
			list.addAll(certificateAdapter.getData());
		}
		if (qualificationAdapter.getData().size() > 0) {
			list.addAll(qualificationAdapter.getData());
		}
		if (citationAdapter.getData().size() > 0) {
			list.addAll(citationAdapter.getData());
		}
		
		// If a path appears more than once, later indexes overwrite earlier ones, so the gallery
		// opens at the last match. With no match, no "position" is stored and the bundle carries
		// only the list.
		for (int i = 0; i < list.size(); i++) {
			if (TextUtils.equals(imagePath, list.get(i))) {
				bundle.putInt("position", i);
			}
		}
		// The combined list is always sent, even when it is empty because there is no avatar and
		// all three adapters are empty.
		bundle.putStringArrayList("images", list);
		launchActivityWithAnimation(context, PreviewImageActivity.class, bundle, R.anim.scale_in, R.anim.scale_out);
	}
}
