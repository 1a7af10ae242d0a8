/*
 * Shows the current user's level card above one list that switches between the level rules and a
 * level leaderboard. initView builds both adapters over empty lists, attaches the rules adapter
 * with a footer of fixed rule text, and turns both pull gestures off. loadData then fetches the
 * user's level summary and registers the refresh and load-more listeners. The rules tab reattaches
 * the rules adapter and refetches the summary. The leaderboard tab attaches the ranking adapter,
 * turns the gestures on, resets paging and fetches rankings. The shared pageIndex tells the
 * ranking callback whether a response replaces the list or is appended to it.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.LevelGeneral;
import com.mivorix.ladderplayer.Entity.MemberLeavel;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.MyGradesAdapter;
import com.mivorix.ladderplayer.adapter.MyGradesExplainAdapter;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyGradesActivity extends BaseActivity {
    // 等级榜数据
    private List<MemberLeavel> memberList;
    // 等级规则数据
    private List<LevelGeneral.LevelBean> levelList;
    // 等级榜适配器
    private MyGradesAdapter gradeAdapter;
    // 等级规则适配器
    private MyGradesExplainAdapter explainAdapter;
    @BindView(R.id.grades_back)
    ImageView gradesBack;
    @BindView(R.id.grades_title)
    TextView gradesTitle;
    @BindView(R.id.grades_hand)
    CustomShapeImageView gradesHand;
    @BindView(R.id.grades_name)
    TextView gradesName;
    @BindView(R.id.grades_ranking)
    TextView gradesRanking;
    @BindView(R.id.grades_experience)
    TextView gradesExperience;
    @BindView(R.id.grade_ordinary_image)
    ImageView gradeOrdinaryImage;
    @BindView(R.id.grade_ordinary_text)
    TextView gradeOrdinaryText;
    @BindView(R.id.grade_board)
    RadioButton gradeBoard;
    @BindView(R.id.grade_radio_dayTask)
    RadioButton gradeRadioDayTask;
    @BindView(R.id.grade_radioGroup)
    RadioGroup gradeRadioGroup;
    @BindView(R.id.grade_more_ranking)
    TextView gradeMoreRanking;
    @BindView(R.id.grade_recycle)
    RecycleViewData gradeRecycle;
    @BindView(R.id.grade_ordinary_relative)
    RelativeLayout gradeOrdinaryRelative;
    @BindView(R.id.grade_SR)
    SmartRefreshLayout gradeSR;
    /**
     * Zero marks the first page: loadLevelChemistry then replaces the list and finishes a refresh.
     * Any other value makes it append and finish a load-more.
     */
    private int pageIndex = 0;
    /**
     * Only used to derive the next pageIndex on load-more; the tab and refresh handlers reset it
     * to 9.
     */
    private int pageSize = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and click handlers through MyGradesActivity_ViewBinding;
        // until this runs those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar().init();
        gradesTitle.setText(getString(R.string.word_game));
        memberList = new ArrayList<>();
        levelList = new ArrayList<>();
        gradeAdapter = new MyGradesAdapter(memberList);
        explainAdapter = new MyGradesExplainAdapter(levelList);
        gradeRecycle.setNoDataVisibility(false);
        // Gives the level badge a fixed 55 x 66 dp size, converted to pixels.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                SizeUtils.dp2px(55.0F), SizeUtils.dp2px(66.0F));
        gradeOrdinaryImage.setLayoutParams(p);
        // 设置适配器
        gradeRecycle.setAdapter(explainAdapter, new LinearLayoutManager(this));
        // The rules list starts with pull-to-refresh off; only the leaderboard tab turns the
        // gestures on.
        gradeSR.setEnableRefresh(false);
        // 设置等级规则辅助布局
        View footView = LayoutInflater.from(context).inflate(R.layout.my_grade_recycle_item_footerview, null);
        // Margins of 15 dp on the left, right and bottom and 20 dp on top are converted to pixels
        // for the footer.
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = SizeUtils.dp2px(15.0F);
        lp.topMargin = SizeUtils.dp2px(20.0F);
        lp.bottomMargin = SizeUtils.dp2px(15.0F);
        lp.rightMargin = SizeUtils.dp2px(15.0F);
        footView.setLayoutParams(lp);
        // The footer is added to explainAdapter, so it shows only while the rules adapter is
        // attached.
        explainAdapter.addFooterView(footView);
        TextView gradeRightsTv = footView.findViewById(R.id.grade_rights_tv);
        gradeRightsTv.setText("1.等级等级体系是示例平台为用户定制的一套成长体系\n" +
                "2.等级增长由经验值决定\n" +
                "3.等级越高代表荣誉越高享受的权益就越多");
        gradeSR.setEnableLoadMore(false);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void loadData() {
        // The listeners registered here only fire once the leaderboard tab has enabled refresh and
        // load-more.
        loadLevelGeneral();
        initRefreshListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_grades;
    }

    /**
     * 监听点击事件
     */
    @OnClick({R.id.grades_back, R.id.grade_board, R.id.grade_radio_dayTask, R.id.grade_more_ranking})
    public void onViewClicked(View view) {
        // Receives every click routed by the generated binding, keyed by view id.
        switch (view.getId()) {
            case R.id.grades_back:
                finishCurrent();
                break;
            // 等级规则
            case R.id.grade_board:
                // Each tap on the rules tab rebuilds the layout manager and issues a fresh summary
                // request.
                gradeRecycle.setAdapter(explainAdapter, new LinearLayoutManager(this));
                gradeSR.setEnableRefresh(false);
                gradeSR.setEnableLoadMore(false);
                loadLevelGeneral();
                break;
            // 等级榜
            case R.id.grade_radio_dayTask:
                gradeRecycle.setAdapter(gradeAdapter, new LinearLayoutManager(this));
                gradeSR.setEnableRefresh(true);
                gradeSR.setEnableLoadMore(true);
                // Resetting pageIndex to 0 makes the next response replace the list. Resetting
                // pageSize makes load-more restart at pageIndex 10.
                pageIndex = 0;
                pageSize = 9;
                // Passes true to show the loading dialog for a tab switch. Refresh and load-more
                // pass false.
                loadLevelChemistry(true);
                break;
            // 更多等级榜
            case R.id.grade_more_ranking:
                launchActivity(context, MoreRankingActivity.class);
                break;
        }
    }

    /**
     * 等级榜信息查看
     *
     * @param isOpenLoading 是否开启加载对话框
     */
    private void loadLevelChemistry(boolean isOpenLoading) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("field", "level_exp");
        HttpRequest.getInstance().get(Constant.LEVEL_CHEMISTRY, paramMap, new JsonCallback<List<MemberLeavel>>(this, isOpenLoading) {
            @Override
            public void onResponse(List<MemberLeavel> memberLeavels, int id) {
                // First-page path: non-empty data replaces the adapter contents, while null or
                // empty shows the no-data view. The refresh indicator is finished in both cases.
                if (pageIndex == 0) {
                    if (null != memberLeavels && memberLeavels.size() > 0) {
                        gradeAdapter.setNewData(memberLeavels);
                        gradeRecycle.setNoDataVisibility(false);
                    } else {
                        gradeRecycle.setNoDataVisibility(true);
                    }
                    gradeSR.finishRefresh();
                } else {
                    // Later-page path: data is appended. Null or empty ends load-more after 1000
                    // ms with success and the no-more-data flag set.
                    if (null != memberLeavels && memberLeavels.size() != 0) {
                        gradeAdapter.addData(memberLeavels);
                        gradeSR.finishLoadMore();
                    } else {
                        gradeSR.finishLoadMore(1000, true, true);
                    }
                    // Keeps the no-data view hidden on later pages, because earlier pages already
                    // filled the list.
                    gradeRecycle.setNoDataVisibility(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // After the base error handling, stops whichever indicator matches the page being
                // loaded, so the spinner does not keep running.
                super.onError(call, e, id);
                if (pageIndex == 0) {
                    gradeSR.finishRefresh();
                } else {
                    gradeSR.finishLoadMore();
                }
            }
        });
    }

    /**
     * 初始化下拉上拉监听
     */
    private void initRefreshListeners() {
        gradeSR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down returns to the first page, so the response replaces the list.
                pageIndex = 0;
                pageSize = 9;
                loadLevelChemistry(false);
            }
        });
        gradeSR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances from the previous window: starting at 0/9, the first load-more gives
                // pageIndex 10 and pageSize 19, and the next gives 20 and 29.
                pageIndex = pageSize + 1;
                pageSize = pageIndex + 9;
                loadLevelChemistry(false);
            }
        });
    }

    /**
     * 我的等级查看
     */
    private void loadLevelGeneral() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("field", "level_exp");
        HttpRequest.getInstance().get(Constant.LEVEL_GENERAL, paramMap, new JsonCallback<LevelGeneral>(this, true) {
            @Override
            public void onResponse(LevelGeneral levelGeneral, int id) {
                // Replaces the field with the response list. The adapter only receives it below
                // when it is non-empty.
                levelList = levelGeneral.getLevel();
                LevelGeneral.MemberBean member = levelGeneral.getMember();
                // 封装当前用户信息
                explainAdapter.setCurrentLevel(member.getLevel());
                gradesName.setText(member.getUsername());
                ImageLoaderUtil.getInstance().loadNormalImage(MyGradesActivity.this.context, member.getImage(), gradesHand);
                gradesRanking.setText("等级排名：" + member.getRank());
                gradesExperience.setText("我的经验值：" + member.getLevel_exp());
                // The badge text is written only when a level name exists, so otherwise any
                // earlier text stays. For example, grade 3 with name "Gold" shows "3/Gold".
                if (!StringUtils.isEmpty(member.getLevel_name())) {
                    gradeOrdinaryText.setText(member.getLevel_grade() + "/" + levelGeneral.getMember().getLevel_name());
                }
                if (!StringUtils.isEmpty(member.getLevel_image()))
                    ImageLoaderUtil.getInstance().loadNormalImageNoPe(MyGradesActivity.this.context, member.getLevel_image(), gradeOrdinaryImage);
                // With no rules the no-data view is shown and the adapter keeps its previous rows.
                if (null != levelGeneral.getLevel() && levelGeneral.getLevel().size() != 0) {
                    explainAdapter.setNewData(levelList);
                    gradeRecycle.setNoDataVisibility(false);
                } else {
                    gradeRecycle.setNoDataVisibility(true);
                }
            }
        });
    }
}
