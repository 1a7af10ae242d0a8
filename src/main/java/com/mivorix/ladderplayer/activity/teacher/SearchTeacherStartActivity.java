/*
 * Shows the current user's teacher application and its review status. Each onResume fetches the
 * record, and any reply other than "[]" is parsed into teacherInformation and into an InfoBean
 * saved to SPUtils. showTeacherInformation then fills the labels, shows optional rows and feeds
 * the three certificate adapters. It also picks the status text, image and edit button from state
 * and bakState. previewImage combines infoImage and the adapters' current data into one gallery.
 * initView must run before initListeners and before the first reply, since both use the adapters
 * it creates.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.CompleteTeacherInformation;
import com.mivorix.ladderplayer.Entity.InfoBean;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.mivorix.ladderplayer.adapter.TeacherCertificateImageAdapter;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.util.APPUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.mivorix.ladderplayer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchTeacherStartActivity extends BaseActivity {
   @BindView(R.id.content)
   RelativeLayout content;
   @BindView(R.id.title)
   TextView mTitle;
   @BindView(R.id.info_edit)
   TextView mInfoEdit;
   @BindView(R.id.info_refresh)
   TextView mInfoRefresh;
   @BindView(R.id.common_image)
   CustomShapeImageView commonImage;
   @BindView(R.id.common_teacher_name)
   TextView commonTeacherName;
   @BindView(R.id.teacher_current_status)
   TextView teacherCurrentStatus;
   @BindView(R.id.teacher_start)
   TextView teacherStart;
   @BindView(R.id.teacher_start_cause)
   TextView teacherStartCause;
   @BindView(R.id.teacher_start_img)
   ImageView teacherStartImg;
   @BindView(R.id.teacher_university)
   TextView teacherUniversity;
   @BindView(R.id.teacher_graduate_institutions)
   TextView teacherGraduateInstitutions;
   @BindView(R.id.teacher_academic_certificate)
   TextView teacherAcademicCertificate;
   @BindView(R.id.teacher_ladder_education_click)
   RelativeLayout teacherLadderEducationClick;
   @BindView(R.id.teacher_ladder_education_list)
   RecyclerView teacherLadderEducationList;
   @BindView(R.id.teacher_honor_certificates)
   TextView teacherHonorCertificates;
   @BindView(R.id.teacher_ladder_honor_certificates_click)
   RelativeLayout teacherLadderHonorCertificatesClick;
   @BindView(R.id.teacher_ladder_honor_certificates_list)
   RecyclerView teacherLadderHonorCertificatesList;
   @BindView(R.id.teacher_teacher_certification)
   TextView teacherTeacherCertification;
   @BindView(R.id.teacher_ladder_teacher_certification_click)
   RelativeLayout teacherLadderTeacherCertificationClick;
   @BindView(R.id.teacher_ladder_teacher_certification_list)
   RecyclerView teacherLadderTeacherCertificationList;
   @BindView(R.id.teacher_price_of_course)
   TextView teacherPriceOfCourse;
   @BindView(R.id.teacher_price_of_course_click)
   RelativeLayout teacherPriceOfCourseClick;
   @BindView(R.id.teacher_price_of_course_ipt)
   TextView teacherPriceOfCourseIpt;
   @BindView(R.id.teacher_discrete_choices)
   TextView teacherDiscreteChoices;
   @BindView(R.id.teacher_discrete_choices_click)
   RelativeLayout teacherDiscreteChoicesClick;
   @BindView(R.id.teacher_discrete_choices_input)
   TextView teacherDiscreteChoicesInput;
   @BindView(R.id.teacher_main_subject)
   TextView teacherMainSubject;
   @BindView(R.id.teacher_main_subject_click)
   RelativeLayout teacherMainSubjectClick;
   @BindView(R.id.teacher_main_subject_input)
   TextView teacherMainSubjectInput;
   @BindView(R.id.teacher_deputy_subjects)
   TextView teacherDeputySubjects;
   @BindView(R.id.teacher_deputy_subjects_click)
   RelativeLayout teacherDeputySubjectsClick;
   @BindView(R.id.teacher_deputy_subjects_input)
   TextView teacherDeputySubjectsInput;
   @BindView(R.id.teacher_school_age)
   TextView teacherSchoolAge;
   @BindView(R.id.teacher_school_age_click)
   RelativeLayout teacherSchoolAgeClick;
   @BindView(R.id.teacher_school_age_input)
   TextView teacherSchoolAgeInput;
   @BindView(R.id.teacher_individual_resume)
   TextView teacherIndividualResume;
   @BindView(R.id.teacher_individual_resume_click)
   RelativeLayout teacherIndividualResumeClick;
   @BindView(R.id.teacher_individual_resume_edt)
   TextView teacherIndividualResumeEdt;
   @BindView(R.id.teacher_study_with_teacher)
   TextView teacherStudyWithTeacher;
   @BindView(R.id.teacher_ladder_school_click)
   RelativeLayout teacherLadderSchoolClick;
   @BindView(R.id.teacher_ladder_study_teacher_click)
   RelativeLayout teacherLadderStudyTeacherClick;
   @BindView(R.id.teacher_study_with_teacher_name)
   TextView teacherStudyWithTeacherName;
   @BindView(R.id.teacher_teacher_status)
   TextView teacherTeacherStatus;
   @BindView(R.id.teacher_ladder_condition_click)
   RelativeLayout teacherLadderConditionClick;
   @BindView(R.id.teacher_start_re)
   RelativeLayout teacherStartRe;
   @BindView(R.id.teacher_start_relative)
   RelativeLayout teacherStartRelative;
   @BindView(R.id.teacher_start_resubmit)
   Button teacherStartResubmit;
    /**
     * Starts as an empty instance so that code reading it before the first reply does not meet a
     * null field; each parsed reply replaces it as a whole.
     */
    private CompleteTeacherInformation teacherInformation;
    /**
     * Each certificate list pairs with the adapter declared after it; showTeacherInformation
     * points these fields at the reply's lists and passes them to the adapters with setNewData.
     */
    private List<String> educationCertificates;
    private TeacherCertificateImageAdapter educationAdapter;
    private List<String> qualificationCertificates;
    private TeacherCertificateImageAdapter qualificationAdapter;
    private List<String> citationCertificates;
    private TeacherCertificateImageAdapter citationAdapter;
    /**
     * Avatar URL shown in commonImage; when it is non-empty it is also the first entry of the
     * preview gallery.
     */
    private String infoImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_teacher_start;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).navigationBarColor(com.netease.nim.uikit.R.color.colorPrimary)
                .fullScreen(true).init();
        // Until a reply with a known state arrives, the avatar is the default mipmap, turned into
        // a string for the image loader.
        infoImage = APPUtil.getMipmap(this, R.mipmap.ic_default_avatar);
        headline.setTitle(SPUtils.getInstance().getString("userName"));
        teacherInformation = new CompleteTeacherInformation();
        educationCertificates = new ArrayList<>();
        qualificationCertificates = new ArrayList<>();
        citationCertificates = new ArrayList<>();
        LinearLayoutManager educationManager = new LinearLayoutManager(this);
        LinearLayoutManager qualificationManager = new LinearLayoutManager(this);
        LinearLayoutManager citationManager = new LinearLayoutManager(this);
        // The adapters are built over empty lists so each RecyclerView has an adapter before any
        // data exists; real data arrives later through setNewData.
        educationAdapter = new TeacherCertificateImageAdapter(R.layout.item_certificate_image, educationCertificates);
        qualificationAdapter = new TeacherCertificateImageAdapter(R.layout.item_certificate_image, qualificationCertificates);
        citationAdapter = new TeacherCertificateImageAdapter(R.layout.item_certificate_image, citationCertificates);
        teacherLadderEducationList.setLayoutManager(educationManager);
        teacherLadderHonorCertificatesList.setLayoutManager(qualificationManager);
        teacherLadderTeacherCertificationList.setLayoutManager(citationManager);
        // Qualification data goes to the teacher-certification list and citation data to the
        // honor-certificate list; showTeacherInformation hides and shows those same lists to
        // match.
        teacherLadderEducationList.setAdapter(educationAdapter);
        teacherLadderTeacherCertificationList.setAdapter(qualificationAdapter);
        teacherLadderHonorCertificatesList.setAdapter(citationAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch is done here rather than in loadData, so it runs again each time the screen
        // returns, for example after the edit or update screens close, and the status stays
        // current.
        loadTeacherInformation();
    }

    private void loadTeacherInformation() {
        // The request sends no parameters; the empty map is passed as it is.
        HashMap params = new HashMap();
        HttpRequest.getInstance().get(Constant.EXAMINE_GETSETTLED, params, new JsonCallback<String>(this, true, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // A reply of exactly "[]" is treated as no record: nothing is parsed or redrawn,
                // and the screen keeps whatever teacherInformation already held.
                if (!response.equals("[]")) {
                    // The same JSON is parsed twice, once into the display model and once into an
                    // InfoBean that is stored in SPUtils.
                    teacherInformation = JsonUtils.fromJson(response, CompleteTeacherInformation.class);
                    showTeacherInformation();
                    InfoBean infoBean = JsonUtils.fromJson(response, InfoBean.class);
                    SPUtils.getInstance().setInfoBean(infoBean);
                }


            }

        });

    }

    private void showTeacherInformation() {
        // When truename is non-empty the heading becomes category + "-" + name + "老师", so "钢琴" and
        // "王" give "钢琴-王老师"; when it is empty the heading is the category alone.
        String sex = teacherInformation.getTruename();
        if (!StringUtils.isEmpty(sex)) {
            sex = "-" + sex + "老师";
        }
        commonTeacherName.setText(teacherInformation.getCategory_name() + (StringUtils.isEmpty(sex) ? "" : sex));
        teacherUniversity.setText(teacherInformation.getShool_name());


        // Both amounts share one label, so 200 and 150 show as "200元/150元".
        teacherPriceOfCourseIpt.setText(teacherInformation.getBig_money() + "元/" + teacherInformation.getSmall_money() + "元");
        // Each optional value is written, and its row switched to VISIBLE, only when the value is
        // non-empty.
        if (!TextUtils.isEmpty(teacherInformation.getFirst_category_name())) {
            teacherDiscreteChoicesInput.setText(teacherInformation.getFirst_category_name());
            teacherMainSubjectClick.setVisibility(View.VISIBLE);
        }

        teacherMainSubjectInput.setText(teacherInformation.getCategory_name());

        if (!TextUtils.isEmpty(teacherInformation.getSub_category())) {
            teacherDeputySubjectsInput.setText(teacherInformation.getSub_category());
            teacherDeputySubjectsClick.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(teacherInformation.getAge())) {
            teacherSchoolAgeInput.setText(teacherInformation.getAge() + "年");
            teacherSchoolAgeClick.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(teacherInformation.getContent())) {
            teacherIndividualResumeEdt.setText(teacherInformation.getContent());
            teacherIndividualResumeClick.setVisibility(View.VISIBLE);
        }
        String from = teacherInformation.getFrom();

        teacherStudyWithTeacherName.setText(from);
        teacherTeacherStatus.setText(teacherInformation.getCondition());

        // A null or empty list is replaced by a new empty list, so setNewData below always gets a
        // list, and both that list and its heading row are hidden; a non-empty list shows both.
        educationCertificates = teacherInformation.getCertificate();
        qualificationCertificates = teacherInformation.getQualification();
        citationCertificates = teacherInformation.getCitation();
        if (educationCertificates == null || educationCertificates.size() == 0) {
            teacherLadderEducationList.setVisibility(View.GONE);
            educationCertificates = new ArrayList<>();
            teacherLadderEducationClick.setVisibility(View.GONE);
        } else {
            teacherLadderEducationList.setVisibility(View.VISIBLE);
            teacherLadderEducationClick.setVisibility(View.VISIBLE);
        }

        if (qualificationCertificates == null || qualificationCertificates.size() == 0) {
            teacherLadderTeacherCertificationList.setVisibility(View.GONE);
            qualificationCertificates = new ArrayList<>();
            teacherLadderTeacherCertificationClick.setVisibility(View.GONE);
        } else {
            teacherLadderTeacherCertificationList.setVisibility(View.VISIBLE);
            teacherLadderTeacherCertificationClick.setVisibility(View.VISIBLE);
        }

        if (citationCertificates == null || citationCertificates.size() == 0) {
            teacherLadderHonorCertificatesList.setVisibility(View.GONE);
            teacherLadderHonorCertificatesClick.setVisibility(View.GONE);
            citationCertificates = new ArrayList<>();
        } else {
            teacherLadderHonorCertificatesList.setVisibility(View.VISIBLE);
            teacherLadderHonorCertificatesClick.setVisibility(View.VISIBLE);
        }

        // The update note is hidden first and shown again only for state 3 with bakState 1 or 2.
        mInfoRefresh.setVisibility(View.GONE);
        // State 1 shows under review, 2 rejected and 3 approved, and any other value shows not yet
        // settled with the default avatar. In states 1 to 3 the avatar comes from the record.
        switch (teacherInformation.getState()) {
            case 1:
                teacherStartImg.setImageResource(R.mipmap.teacher_start_3);
                teacherStart.setText("审核中");
                mInfoEdit.setText("重新提交");
                mInfoEdit.setVisibility(View.GONE);
                infoImage = teacherInformation.getInfoImage();
                teacherStartCause.setVisibility(View.GONE);
                break;
            case 2:
                teacherStartImg.setImageResource(R.mipmap.teacher_start_1);
                teacherStart.setText("审核失败");
                mInfoEdit.setText("重新提交");
                mInfoEdit.setVisibility(View.VISIBLE);
                teacherStartCause.setVisibility(View.VISIBLE);
                // The rejection reason replaces the label text only when remarks is non-empty;
                // otherwise the label keeps its previous text.
                if (!StringUtils.isEmpty(teacherInformation.getRemarks())) {
                    teacherStartCause.setText(teacherInformation.getRemarks());
                }
                infoImage = teacherInformation.getInfoImage();
                break;
            case 3:
                // For state 3, bakState picks the sub-status: 1 shows the update under review, 2
                // shows the update rejected, and 3 and 0 both show approved with the update
                // button.
                if (teacherInformation.getBakState() == 1) {
                    mInfoRefresh.setVisibility(View.VISIBLE);
                    teacherStart.setText("审核中");
                    mInfoRefresh.setText("(资料更新中)");
                    mInfoRefresh.setVisibility(View.VISIBLE);
                    teacherStartImg.setImageResource(R.mipmap.teacher_start_3);
                    mInfoEdit.setVisibility(View.GONE);
                } else if (teacherInformation.getBakState() == 2) {
                    teacherStart.setText("审核失败");
                    mInfoRefresh.setText("(资料更新失败)");
                    mInfoRefresh.setVisibility(View.VISIBLE);
                    mInfoEdit.setVisibility(View.GONE);
                } else if (teacherInformation.getBakState() == 3) {
                    teacherStart.setText("审核已通过");
                    teacherStartImg.setImageResource(R.mipmap.teacher_start_2);
                    mInfoEdit.setText("资料更新");
                    mInfoEdit.setVisibility(View.VISIBLE);
                } else if (teacherInformation.getBakState() == 0) {
                    mInfoEdit.setText("资料更新");
                    mInfoEdit.setVisibility(View.VISIBLE);
                    teacherStart.setText("审核已通过");
                    teacherStartImg.setImageResource(R.mipmap.teacher_start_2);
                }
                infoImage = teacherInformation.getInfoImage();
                break;
            default:
                teacherStartImg.setImageResource(R.mipmap.teacher_start_1);
                teacherStart.setText("未入驻");
                mInfoEdit.setText("提交资料");
                mInfoEdit.setVisibility(View.VISIBLE);
                teacherStartCause.setText("");
                infoImage = APPUtil.getMipmap(this, R.mipmap.ic_default_avatar);
        }
        // R.mipmap.ic_default_avatar is passed to the loader as its fallback image for infoImage.
        ImageLoaderUtil.getInstance().loadNormalImage(this, infoImage, R.mipmap.ic_default_avatar, commonImage);

        // The adapters now hold the lists chosen above, and previewImage reads these same lists
        // through getData.
        qualificationAdapter.setNewData(qualificationCertificates);
        educationAdapter.setNewData(educationCertificates);
        citationAdapter.setNewData(citationCertificates);

        SPUtils.getInstance().put("state", teacherInformation.getState());
    }


    /**
     * Left empty; the fetch lives in onResume.
     */
    @Override
    public void loadData() {


    }

    @Override
    public void initListeners() {
        // A tapped certificate opens the shared gallery at that image. The item is read from the
        // adapter's current data, which setNewData replaced.
        educationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                previewImage((String) educationAdapter.getData().get(position));
            }
        });
        qualificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                previewImage((String) qualificationAdapter.getData().get(position));
            }
        });
        citationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                previewImage((String) citationAdapter.getData().get(position));
            }
        });
    }

    @OnClick({R.id.teacher_start_resubmit, R.id.common_image, R.id.txt_back, R.id.info_edit, R.id.info_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the avatar previews infoImage, which is index 0 of the gallery when it is
            // non-empty.
            case R.id.common_image:
                previewImage(infoImage);
                break;
            case R.id.txt_back:
                finish();
                break;
            case R.id.info_edit:
                // For state 3, the current record is passed as a Serializable under "info" to the
                // update editor; any other state opens the full application form. Both use request
                // code 1010, and onResume reloads the status on return either way.
                if (teacherInformation.getState() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", teacherInformation);
                    launchActivityForResult(1010, this, InformationUpdateEditActivity.class, bundle);
                } else {
                    launchActivityForResult(1010, this, CompleteTeacherInformationActivity.class);
                }
                break;
            case R.id.info_refresh:
                // Opens the details of the pending update, with the current record passed under
                // "info".
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", teacherInformation);
                launchActivityWithExtras(this, InformationUpdatingActivity.class, bundle);
                break;

            case R.id.teacher_start_resubmit:
                // Started without a request code; the next onResume still reloads the status.
                launchActivity(this, CompleteTeacherInformationActivity.class);
                break;
        }


    }

    /**
     * Builds one gallery in a fixed order: the avatar when non-empty, then the education,
     * qualification and citation images. With an avatar, two education images and one
     * qualification image, tapping the qualification image gives position 3.
     */
    private void previewImage(String imageUrl) {
        Bundle bundle = new Bundle();
        ArrayList<String> pathList = new ArrayList<>();
        if (!StringUtils.isEmpty(infoImage)) {
            pathList.add(infoImage);
        }
        if (educationAdapter.getData().size() > 0) {
            pathList.addAll(educationAdapter.getData());
        }
        if (qualificationAdapter.getData().size() > 0) {
            pathList.addAll(qualificationAdapter.getData());
        }
        // 荣誉证件
        if (citationAdapter.getData().size() > 0) {
            pathList.addAll(citationAdapter.getData());
        }
        // The loop does not stop at the first match, so a URL that appears twice gives its last
        // index; with no match, no "position" is put at all.
        for (int i = 0; i < pathList.size(); i++) {
            if (TextUtils.equals(imageUrl, pathList.get(i))) {
                bundle.putInt("position", i);
            }
        }
        bundle.putStringArrayList("images", pathList);
        // PreviewImageActivity gets the whole list under "images" along with the start index.
        launchActivityWithAnimation(context, PreviewImageActivity.class, bundle, R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    public void initData2() {

    }
}
