/*
 * Shows the user's VIP standing and switches one list between two views. On load, loadVipLevel
 * fetches the member summary and the level table into the explain adapter, with pull gestures
 * disabled. Choosing the second tab swaps in the ranking adapter, enables refresh and load-more,
 * and pages through the ranking with loadGrades. Paging state lives in pageStart and pageEnd, a
 * ten-index window that refresh resets and load-more advances. The response callbacks read
 * pageStart to decide whether to replace or append rows, and the first tab re-fetches the level
 * data each time it is chosen.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.LevelGeneral;
import com.mivorix.ladderplayer.Entity.MemberLeavel;
import com.mivorix.ladderplayer.adapter.MyGradesAdapter;
import com.mivorix.ladderplayer.adapter.MyGradesExplainAdapter;
import com.mivorix.ladderplayer.ui.view.CustomShapeImageView;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class VIPGradesActivity extends BaseActivity
{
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
    @BindView(R.id.grade_ordinary_relative)
    RelativeLayout gradeOrdinaryRelative;
    @BindView(R.id.include_linear)
    LinearLayout includeLinear;
    @BindView(R.id.grade_board)
    RadioButton gradeBoard;
    @BindView(R.id.grade_radio_day_task)
    RadioButton gradeRadioDayTask;
    @BindView(R.id.grade_radio_group)
    RadioGroup gradeRadioGroup;
    @BindView(R.id.grade_more_ranking)
    TextView gradeMoreRanking;
    @BindView(R.id.grade_recycle)
    RecycleViewData gradeRecycle;
    @BindView(R.id.grade_sr)
    SmartRefreshLayout gradeSR;

    /**
     * Both adapters are created once in initView and swapped into gradeRecycle by the tab clicks,
     * so each keeps its rows while the other is shown.
     */
    private MyGradesAdapter gradesAdapter;
    private MyGradesExplainAdapter explainAdapter;
    /**
     * These lists only seed the adapters with empty data; later rows reach the adapters through
     * setNewData and addData.
     */
    private List<MemberLeavel> gradesList;
    private List<LevelGeneral.LevelBean> explainList;
    /**
     * The window is sent as min and max, with pageEnd always pageStart + 9: 0..9 first, then
     * 10..19, then 20..29. pageStart equal to 0 also marks a reply as a first page.
     */
    private int pageStart = 0;
    private int pageEnd = 9;

    @Override
    public void loadData()
    {
        // The level request starts before the gesture listeners are set. Those listeners only fire
        // once the ranking tab enables refresh and load-more.
        loadVipLevel();
        setRefreshListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods, which stay null and unwired until this
        // call returns.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_vip_grades;
    }

    @Override
    public void initView()
    {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();

        gradesTitle.setText(getString(R.string.vip_grades_title));
        gradesList = new ArrayList<>();
        explainList = new ArrayList<>();
        gradesAdapter = new MyGradesAdapter(gradesList, true);
        explainAdapter = new MyGradesExplainAdapter(explainList, true);
        // The placeholder starts hidden. The level and ranking replies turn it on only when their
        // list comes back empty.
        gradeRecycle.setNoDataVisibility(false);
        gradeBoard.setText(R.string.grade_board);
        gradeRadioDayTask.setText(R.string.grade_day_task);
        // Fixes the level badge at 83 by 53 dp, whatever size the layout gives it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(83f), SizeUtils.dp2px(53f));
        gradeOrdinaryImage.setLayoutParams(layoutParams);

        // The level tab is the initial view, so pull-to-refresh and load-more start disabled; only
        // the ranking tab enables them.
        gradeRecycle.setAdapter(explainAdapter, new LinearLayoutManager(this));
        gradeSR.setEnableRefresh(false);
        gradeSR.setEnableLoadMore(false);
        // The footer is inflated without a parent, so the RadioGroup params set next supply its
        // margins: 15 dp left, right and bottom, and 20 dp top.
        View footView = LayoutInflater.from(context)
                .inflate(R.layout.footer_vip_grades, null);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = SizeUtils.dp2px(15f);
        params.topMargin = SizeUtils.dp2px(20f);
        params.bottomMargin = SizeUtils.dp2px(15f);
        params.rightMargin = SizeUtils.dp2px(15f);
        footView.setLayoutParams(params);
        explainAdapter.addFooterView(footView);
        TextView explain = (TextView) footView.findViewById(R.id.explain);
        explain.setText("1.VIP等级是示例平台为消费用户定制的一套荣誉体系\n" +
                "2.VIP等级由消费金额决定\n" +
                "3.VIP等级越高享受的权益就越多");
    }

    private void setRefreshListeners()
    {
        gradeSR.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // A refresh returns to the first window, and the callbacks recognise it by
                // pageStart being 0.
                pageStart = 0;
                pageEnd = 9;
                loadGrades(false);
            }
        });
        gradeSR.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // Moves past the last window: after 0..9 this gives 10..19, then 20..29.
                pageStart = pageEnd + 1;
                pageEnd = pageStart + 9;
                // Pull gestures pass false for loading, while the tab switch passes true.
                loadGrades(false);
            }
        });
    }

    private void loadVipLevel()
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("field", "vip_level_const");
        HttpRequest.getInstance()
                .get(Constant.LEVEL_GENERAL, map, new JsonCallback<LevelGeneral>(this, true)
                {
                    @Override
                    public void onResponse(LevelGeneral response, int id)
                    {
                        // explainList is replaced by the server's list, which may be null. The
                        // null-or-empty check below reads response.getLevel() directly.
                        explainList = response.getLevel();

                        LevelGeneral.MemberBean member = response.getMember();
                        explainAdapter.setVipLevel(member.getVip_level());

                        gradesName.setText(member.getUsername());
                        ImageLoaderUtil.getInstance()
                                .loadNormalImage(VIPGradesActivity.this.context, member.getImage(), gradesHand);
                        gradesRanking.setText("等级排名：" + member.getRank());
                        gradesExperience.setText("我的消费金额：" + member.getVip_level_const());
                        // A level above 0 shows the badge row with text grade/name, so grade 3
                        // with name X reads "3/X". A level of 0 or below hides the row.
                        if (member.getVip_level() > 0)
                        {
                            gradeOrdinaryRelative.setVisibility(View.VISIBLE);
                            gradeOrdinaryText.setText(member.getLevel_grade() + "/" + member.getLevel_name());
                            ImageLoaderUtil.getInstance()
                                    .loadNormalImageNoPe(VIPGradesActivity.this.context, member.getLevel_image(), gradeOrdinaryImage);
                        }
                        else
                        {
                            gradeOrdinaryRelative.setVisibility(View.GONE);
                        }

                        // An empty or missing level list only shows the placeholder, and the
                        // adapter keeps whatever rows it had before.
                        if (response.getLevel() == null || response.getLevel()
                                .size() == 0)
                        {
                            gradeRecycle.setNoDataVisibility(true);
                        }
                        else
                        {
                            explainAdapter.setNewData(explainList);
                            gradeRecycle.setNoDataVisibility(false);
                        }
                    }
                });
    }

    @Override
    public void initData2()
    {

    }

    @Override
    public void initListeners()
    {

    }

    @OnClick({R.id.grades_back, R.id.grade_board, R.id.grade_radio_day_task, R.id.grade_more_ranking})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.grades_back:
                finishCurrent();
                break;
            case R.id.grade_board:
                // Choosing this tab swaps the level adapter back, disables both gestures and
                // reloads the level data from the server.
                gradeRecycle.setAdapter(explainAdapter, new LinearLayoutManager(this));
                gradeSR.setEnableRefresh(false);
                gradeSR.setEnableLoadMore(false);
                loadVipLevel();
                break;
            case R.id.grade_radio_day_task:
                // Swaps in the ranking adapter and restarts paging at 0..9 before loading, so an
                // earlier load-more position is not reused.
                gradeRecycle.setAdapter(gradesAdapter, new LinearLayoutManager(this));
                gradeSR.setEnableRefresh(true);
                gradeSR.setEnableLoadMore(true);
                pageStart = 0;
                pageEnd = 9;
                loadGrades(true);
                break;
            case R.id.grade_more_ranking:
                launchActivity(context, MoreRankingActivity.class);
                break;
        }
    }

    private void loadGrades(boolean loading)
    {
        // Requests the ranking slice by vip_level_const, with the window sent as strings, such as
        // min=10 and max=19 for the second page.
        HashMap<String, String> map = new HashMap<>();
        map.put("field", "vip_level_const");
        map.put("min", pageStart + "");
        map.put("max", pageEnd + "");
        HttpRequest.getInstance()
                .get(Constant.LEVEL_CHEMISTRY, map, new JsonCallback<List<MemberLeavel>>(this, loading)
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        super.onError(call, e, id);
                        // pageStart is read when the reply arrives, not when the request was sent,
                        // so this branch follows the latest window. A first-page error stops the
                        // refresh indicator, and any other error stops load-more.
                        if (pageStart == 0)
                        {
                            gradeSR.finishRefresh();
                        }
                        else
                        {
                            gradeSR.finishLoadMore();
                        }
                    }

                    @Override
                    public void onResponse(List<MemberLeavel> response, int id)
                    {
                        // A first page replaces the whole list. An empty first page shows the
                        // placeholder and leaves the old rows in place.
                        if (pageStart == 0)
                        {
                            if (response != null && response.size() > 0)
                            {
                                gradesAdapter.setNewData(response);
                                gradeRecycle.setNoDataVisibility(false);
                            }
                            else
                            {
                                gradeRecycle.setNoDataVisibility(true);
                            }
                            gradeSR.finishRefresh();
                        }
                        else
                        {
                            if (response == null || response.size() == 0)
                            {
                                // An empty later page ends load-more after a 1000 ms delay, marks
                                // it successful and sets no-more-data, so the footer stops
                                // offering further loads.
                                gradeSR.finishLoadMore(1000, true, true);
                            }
                            else
                            {
                                // A non-empty later page is appended after the rows already shown.
                                gradesAdapter.addData(response);
                                gradeSR.finishLoadMore();
                            }
                            gradeSR.finishLoadMore();
                        }
                    }
                });
    }
}
