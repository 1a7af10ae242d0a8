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

/**
 * Shows the logged-in teacher's settlement profile and review status, reloaded from the server on
 * every resume. Users can preview the avatar and certificate images or open the edit screens.
 */
public class SearchTeacherStartActivity extends BaseActivity {
   @BindView(R.id.content)
   RelativeLayout content;
   @BindView(R.id.title)
   TextView mTitle;
   @BindView(2131297041)
   TextView mInfoEdit;
   @BindView(2131297043)
   TextView mInfoRefresh;
   @BindView(2131296649)
   CustomShapeImageView commonImage;
   @BindView(2131296653)
   TextView commonTeacherName;
   @BindView(2131298021)
   TextView teacherCurrentStatus;
   @BindView(2131298041)
   TextView teacherStart;
   @BindView(2131298042)
   TextView teacherStartCause;
   @BindView(2131298043)
   ImageView teacherStartImg;
   @BindView(2131298054)
   TextView teacherUniversity;
   @BindView(2131298022)
   TextView teacherGraduateInstitutions;
   @BindView(2131298020)
   TextView teacherAcademicCertificate;
   @BindView(2131298029)
   RelativeLayout teacherLadderEducationClick;
   @BindView(2131298030)
   RecyclerView teacherLadderEducationList;
   @BindView(2131298025)
   TextView teacherHonorCertificates;
   @BindView(2131298031)
   RelativeLayout teacherLadderHonorCertificatesClick;
   @BindView(2131298032)
   RecyclerView teacherLadderHonorCertificatesList;
   @BindView(2131298049)
   TextView teacherTeacherCertification;
   @BindView(2131298035)
   RelativeLayout teacherLadderTeacherCertificationClick;
   @BindView(2131298036)
   RecyclerView teacherLadderTeacherCertificationList;
   @BindView(2131298038)
   TextView teacherPriceOfCourse;
   @BindView(2131298039)
   RelativeLayout teacherPriceOfCourseClick;
   @BindView(2131298040)
   TextView teacherPriceOfCourseIpt;
   @BindView(2131296269)
   TextView teacherDiscreteChoices;
   @BindView(2131296270)
   RelativeLayout teacherDiscreteChoicesClick;
   @BindView(2131296271)
   TextView teacherDiscreteChoicesInput;
   @BindView(2131296288)
   TextView teacherMainSubject;
   @BindView(2131296289)
   RelativeLayout teacherMainSubjectClick;
   @BindView(2131296290)
   TextView teacherMainSubjectInput;
   @BindView(2131296266)
   TextView teacherDeputySubjects;
   @BindView(2131296267)
   RelativeLayout teacherDeputySubjectsClick;
   @BindView(2131296268)
   TextView teacherDeputySubjectsInput;
   @BindView(2131296297)
   TextView teacherSchoolAge;
   @BindView(2131296298)
   RelativeLayout teacherSchoolAgeClick;
   @BindView(2131296299)
   TextView teacherSchoolAgeInput;
   @BindView(2131296274)
   TextView teacherIndividualResume;
   @BindView(2131296275)
   RelativeLayout teacherIndividualResumeClick;
   @BindView(2131296276)
   TextView teacherIndividualResumeEdt;
   @BindView(2131298047)
   TextView teacherStudyWithTeacher;
   @BindView(2131298033)
   RelativeLayout teacherLadderSchoolClick;
   @BindView(2131298034)
   RelativeLayout teacherLadderStudyTeacherClick;
   @BindView(2131298048)
   TextView teacherStudyWithTeacherName;
   @BindView(2131298050)
   TextView teacherTeacherStatus;
   @BindView(2131298028)
   RelativeLayout teacherLadderConditionClick;
   @BindView(2131298044)
   RelativeLayout teacherStartRe;
   @BindView(2131298045)
   RelativeLayout teacherStartRelative;
   @BindView(2131298046)
   Button teacherStartResubmit;
    private CompleteTeacherInformation teacherInformation;
    private List<String> educationCertificates;
    private TeacherCertificateImageAdapter educationAdapter;
    private List<String> qualificationCertificates;
    private TeacherCertificateImageAdapter qualificationAdapter;
    private List<String> citationCertificates;
    private TeacherCertificateImageAdapter citationAdapter;
    private String infoImage;

    @Override
    protected int getLayoutId() {
        return 2131492963;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(2131298156).navigationBarColor(com.netease.nim.uikit.R.color.colorPrimary)
                .fullScreen(true).init();
        infoImage = APPUtil.getMipmap(this, 2131624246);
        headline.setTitle(SPUtils.getInstance().getString("userName"));
        teacherInformation = new CompleteTeacherInformation();
        educationCertificates = new ArrayList<>();
        qualificationCertificates = new ArrayList<>();
        citationCertificates = new ArrayList<>();
        LinearLayoutManager educationManager = new LinearLayoutManager(this);
        LinearLayoutManager qualificationManager = new LinearLayoutManager(this);
        LinearLayoutManager citationManager = new LinearLayoutManager(this);
        // All three certificate lists use the same item layout. The lists passed in here are
        // replaced in showTeacherInformation, so the adapters are handed the new lists there.
        educationAdapter = new TeacherCertificateImageAdapter(2131493162, educationCertificates);
        qualificationAdapter = new TeacherCertificateImageAdapter(2131493162, qualificationCertificates);
        citationAdapter = new TeacherCertificateImageAdapter(2131493162, citationCertificates);
        teacherLadderEducationList.setLayoutManager(educationManager);
        teacherLadderHonorCertificatesList.setLayoutManager(qualificationManager);
        teacherLadderTeacherCertificationList.setLayoutManager(citationManager);
        // Qualification images feed the teacher-certification list and citation images feed the
        // honor list. showTeacherInformation hides and shows the lists in these same pairs.
        teacherLadderEducationList.setAdapter(educationAdapter);
        teacherLadderTeacherCertificationList.setAdapter(qualificationAdapter);
        teacherLadderHonorCertificatesList.setAdapter(citationAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in loadData, means returning from any edit screen shows the latest
        // review state without needing a result.
        loadTeacherInformation();
    }

    private void loadTeacherInformation() {
        HashMap params = new HashMap();
        HttpRequest.getInstance().get(Constant.EXAMINE_GETSETTLED, params, new JsonCallback<String>(this, true, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // A body of exactly "[]" means no settlement record, and the screen keeps whatever
                // it already shows. Otherwise the same JSON is parsed twice: once for display and
                // once to cache as an InfoBean.
                if (!response.equals("[]")) {
                    teacherInformation = JsonUtils.fromJson(response, CompleteTeacherInformation.class);
                    showTeacherInformation();
                    InfoBean infoBean = JsonUtils.fromJson(response, InfoBean.class);
                    SPUtils.getInstance().setInfoBean(infoBean);
                }


            }

        });

    }

    private void showTeacherInformation() {
        // Despite the variable name this holds the real name. When present it becomes a suffix,
        // e.g. category "A" and name "B" give "A-B老师"; when empty only the category name is shown.
        String sex = teacherInformation.getTruename();
        if (!StringUtils.isEmpty(sex)) {
            sex = "-" + sex + "老师";
        }
        commonTeacherName.setText(teacherInformation.getCategory_name() + (StringUtils.isEmpty(sex) ? "" : sex));
        teacherUniversity.setText(teacherInformation.getShool_name());


        // Both prices are joined as "big元/small元", e.g. 200 and 150 give "200元/150元".
        teacherPriceOfCourseIpt.setText(teacherInformation.getBig_money() + "元/" + teacherInformation.getSmall_money() + "元");
        // Optional rows are only made visible in this class, never hidden. A value that turns
        // empty on a later reload leaves the row showing its old text.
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

        // The response lists replace the fields. Null or empty ones become new empty lists, so the
        // b calls below never receive null, and the matching list and its row are hidden.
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

        // State 1 is under review, 2 is review failed with the server's remarks, 3 is approved,
        // and anything else means not yet submitted. Each branch also picks the image used for the
        // avatar.
        mInfoRefresh.setVisibility(View.GONE);
        switch (teacherInformation.getState()) {
            case 1:
                teacherStartImg.setImageResource(2131624230);
                teacherStart.setText("审核中");
                mInfoEdit.setText("重新提交");
                mInfoEdit.setVisibility(View.GONE);
                infoImage = teacherInformation.getInfoImage();
                teacherStartCause.setVisibility(View.GONE);
                break;
            case 2:
                teacherStartImg.setImageResource(2131624228);
                teacherStart.setText("审核失败");
                mInfoEdit.setText("重新提交");
                mInfoEdit.setVisibility(View.VISIBLE);
                teacherStartCause.setVisibility(View.VISIBLE);
                // With empty remarks the cause keeps its previous text.
                if (!StringUtils.isEmpty(teacherInformation.getRemarks())) {
                    teacherStartCause.setText(teacherInformation.getRemarks());
                }
                infoImage = teacherInformation.getInfoImage();
                break;
            case 3:
                // For an approved profile, bakState tracks a later update: 1 means the update is
                // under review, 2 means it failed, and 3 or 0 mean approved with the update
                // button. Any other value changes only the avatar. bakState 2 keeps the previous
                // status icon.
                if (teacherInformation.getBakState() == 1) {
                    mInfoRefresh.setVisibility(View.VISIBLE);
                    teacherStart.setText("审核中");
                    mInfoRefresh.setText("(资料更新中)");
                    mInfoRefresh.setVisibility(View.VISIBLE);
                    teacherStartImg.setImageResource(2131624230);
                    mInfoEdit.setVisibility(View.GONE);
                } else if (teacherInformation.getBakState() == 2) {
                    teacherStart.setText("审核失败");
                    mInfoRefresh.setText("(资料更新失败)");
                    mInfoRefresh.setVisibility(View.VISIBLE);
                    mInfoEdit.setVisibility(View.GONE);
                } else if (teacherInformation.getBakState() == 3) {
                    teacherStart.setText("审核已通过");
                    teacherStartImg.setImageResource(2131624229);
                    mInfoEdit.setText("资料更新");
                    mInfoEdit.setVisibility(View.VISIBLE);
                } else if (teacherInformation.getBakState() == 0) {
                    mInfoEdit.setText("资料更新");
                    mInfoEdit.setVisibility(View.VISIBLE);
                    teacherStart.setText("审核已通过");
                    teacherStartImg.setImageResource(2131624229);
                }
                infoImage = teacherInformation.getInfoImage();
                break;
            default:
                teacherStartImg.setImageResource(2131624228);
                teacherStart.setText("未入驻");
                mInfoEdit.setText("提交资料");
                mInfoEdit.setVisibility(View.VISIBLE);
                teacherStartCause.setText("");
                infoImage = APPUtil.getMipmap(this, 2131624246);
        }
        ImageLoaderUtil.getInstance().loadNormalImage(this, infoImage, 2131624246, commonImage);

        qualificationAdapter.setNewData(qualificationCertificates);
        educationAdapter.setNewData(educationCertificates);
        citationAdapter.setNewData(citationCertificates);

        // The review state is persisted under "state" on every non-empty load.
        SPUtils.getInstance().put("state", teacherInformation.getState());
    }


    @Override
    public void loadData() {


    }

    @Override
    public void initListeners() {
        // Click positions index the adapter's own data, which is the list shown in that
        // RecyclerView.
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

    @OnClick({2131298046, 2131296649, 2131298238, 2131297041, 2131297043})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296649:
                previewImage(infoImage);
                break;
            case 2131298238:
                finish();
                break;
            case 2131297041:
                // Approved profiles (state 3) open the update editor with the current data, and
                // any other state opens the full form. Both use request code 1010, and the refresh
                // comes from onResume.
                if (teacherInformation.getState() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", teacherInformation);
                    launchActivityForResult(1010, this, InformationUpdateEditActivity.class, bundle);
                } else {
                    launchActivityForResult(1010, this, CompleteTeacherInformationActivity.class);
                }
                break;
            case 2131297043:
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", teacherInformation);
                launchActivityWithExtras(this, InformationUpdatingActivity.class, bundle);
                break;

            // The resubmit button always opens the full form, whatever the state.
            case 2131298046:
                launchActivity(this, CompleteTeacherInformationActivity.class);
                break;
        }


    }

    /**
     * Builds one gallery in a fixed order: avatar, then education, qualification and citation
     * images, and opens it at imageUrl. E.g. with an avatar and two education images, tapping the
     * first qualification image gives position 3.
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
        // There is no break, so a URL appearing twice opens at its last occurrence. With no match,
        // no position is put at all.
        for (int i = 0; i < pathList.size(); i++) {
            if (TextUtils.equals(imageUrl, pathList.get(i))) {
                bundle.putInt("position", i);
            }
        }
        bundle.putStringArrayList("images", pathList);
        launchActivityWithAnimation(context, PreviewImageActivity.class, bundle, R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    public void initData2() {

    }
}
