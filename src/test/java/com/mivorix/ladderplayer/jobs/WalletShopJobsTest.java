/*
 * Drives the student's wallet and points features end to end under Robolectric. Each test logs in
 * a fresh student, opens a screen from the mine tab, taps views, and asserts on texts, list counts
 * and toasts. The private helpers share one pattern: they idle or step the main looper so that
 * queued work runs before a view is read, and they poll conditions with waitFor. The server object
 * seeds state that the screens then load, such as rewards, verification codes and level settings.
 * The exchange tests chain helpers in order: studentWithFriends earns invitation points,
 * confirmExchange walks the shop to the confirm screen, and addresses and fillAddress add or pick
 * a delivery address.
 */
package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BillActivity;
import com.mivorix.ladderplayer.activity.common.ExpenditureDetailsActivity;
import com.mivorix.ladderplayer.activity.common.TradeNoteActivity;
import com.mivorix.ladderplayer.activity.common.IntegralDetailActivity;
import com.mivorix.ladderplayer.activity.common.InvitationActivity;
import com.mivorix.ladderplayer.activity.common.MoreRankingActivity;
import com.mivorix.ladderplayer.adapter.MoreRankingListAdapter;
import com.mivorix.ladderplayer.Entity.MoreRankingBean;
import com.mivorix.ladderplayer.activity.common.MyGradesActivity;
import com.mivorix.ladderplayer.activity.common.RechargeActivity;
import com.mivorix.ladderplayer.activity.common.RecommendActivity;
import com.mivorix.ladderplayer.activity.common.SignTaskActivity;
import com.mivorix.ladderplayer.activity.common.VIPGradesActivity;
import com.mivorix.ladderplayer.shopmall.activity.AddressActivity;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.shopmall.activity.AddressManagerActivity;
import com.mivorix.ladderplayer.shopmall.activity.ExchangeDetailsActivity;
import com.mivorix.ladderplayer.shopmall.activity.ExchangeNoteActivity;
import com.mivorix.ladderplayer.shopmall.activity.ExchangeSuccessActivity;
import com.mivorix.ladderplayer.shopmall.activity.GoodsDetailsActivity;
import com.mivorix.ladderplayer.shopmall.activity.ShopMallActivity;
import com.mivorix.ladderplayer.shopmall.activity.SureExchangeActivity;
import com.mivorix.ladderplayer.activity.common.WalletActivity;
import com.mivorix.ladderplayer.activity.common.WithDrawActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Wallet, recharge, withdraw, sign-in and tasks, levels, invitation, points shop, addresses. */
public class WalletShopJobsTest extends AppTestBase {

    /**
     * Selects the mine tab and idles the main looper so the tab's content is laid out before the
     * row is tapped. Returns the screen that the tap started, typed as expected.
     */
    private static <T extends Activity> T openMine(StudentMainActivity main, int row, Class<T> expected) {
        ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).setSelectedItemId(R.id.menu_mine);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, row);
        return follow(main, expected);
    }

    /**
     * The cast throws ClassCastException if id names a view that is not a TextView. findViewById
     * returning null gives a NullPointerException instead.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text (amounts count up for a second). */
    private static void waitText(Activity a, int id, String expected) {
        waitFor(() -> {
            // Each poll moves the looper clock on by 200 ms so a counting-up amount advances. The
            // comparison is exact, so "30.0" would not match "30.00".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return expected.equals(text(a, id));
        });
    }

    /**
     * Accepts either a plain RecyclerView or the RecycleViewData wrapper, which it unwraps. A list
     * with no adapter yet counts as zero rows, so waitFor keeps polling instead of throwing.
     */
    private static int count(Activity a, int id) {
        View v = a.findViewById(id);
        RecyclerView list = v instanceof RecycleViewData ? ((RecycleViewData) v).getRecyclerView() : (RecyclerView) v;
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View popup() {
        // Reads the popup the shadow application recorded last. This throws NullPointerException
        // if no popup has been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Balance, bills and trades; withdrawing asks to bind WeChat, which the server keeps for the next login. */
    @Test
    public void walletShowsBalanceBillsTradesAndBindsWechat() throws Exception {
        // The same number keys all server state in this test: the reward grant, the WeChat binding
        // and the later login.
        String phone = "13900140001";
        StudentMainActivity main = loginAsNewStudent(phone);
        // The 30 granted here is what the balance is expected to show as "30.00".
        server.grantReward(phone, 30);
        WalletActivity wallet = openMine(main, R.id.wallet, WalletActivity.class);
        waitText(wallet, R.id.stotal_balance, "30.00");
        assertFalse(wallet.findViewById(R.id.waiting_arrive).isShown()); // a student sees no teacher income

        click(wallet, R.id.wallet_explain);
        click(wallet, R.id.wallet_bill);
        BillActivity bills = follow(wallet, BillActivity.class);
        // The single bill row is the reward granted above.
        waitFor(() -> count(bills, R.id.recycler_3) == 1);

        click(wallet, R.id.wallet_trade_note);
        TradeNoteActivity trades = follow(wallet, TradeNoteActivity.class);
        RecyclerView list = trades.findViewById(R.id.trade_note_list);
        waitFor(() -> count(trades, R.id.trade_note_list) == 1);
        list.getChildAt(0).performClick();
        ExpenditureDetailsActivity details = follow(trades, ExpenditureDetailsActivity.class);
        // "奖励" is the type text expected for that reward entry.
        waitFor(() -> text(details, R.id.expenditure_type).equals("奖励"));

        WithDrawActivity bound = bindWechat(wallet, "wx-" + phone);
        assertEquals("可提现金额：0.0元", text(bound, R.id.can_use_money)); // the cash, as a tap offers, not the 30 reward coins
        // After the restart, the stored binding is what lets the withdraw tap below open
        // WithDrawActivity directly.
        restart();
        WalletActivity again = openMine((StudentMainActivity) loginExisting(phone, "secret1"), R.id.wallet, WalletActivity.class);
        click(again, R.id.wallet_withdraw);
        follow(again, WithDrawActivity.class);
    }

    /** Taps the row of a list, as a finger would (the list must have laid it out). */
    private static void row(Activity a, int list, int position) {
        // position is a child index among laid-out views, not an adapter position. The list is
        // polled in 20 ms steps until that child exists, and the looper is idled after the click
        // so work posted by the click runs before the next assertion.
        RecyclerView r = a.findViewById(list);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return r.getChildCount() > position;
        });
        r.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new student whose friends register on their own phones with the code shown in 邀请明细. */
    private static StudentMainActivity studentWithFriends(String phone, int friends) throws Exception {
        // The invitation code is read from the RecommendActivity screen reached through the
        // right-hand button of the invitation screen.
        StudentMainActivity main = loginAsNewStudent(phone);
        InvitationActivity invitation = openMine(main, R.id.invitation, InvitationActivity.class);
        click(invitation, R.id.right);
        String code = text(follow(invitation, RecommendActivity.class), R.id.user_invitation_code);
        for (int i = 1; i <= friends; i++) {
            // Friend i gets the first nine characters of phone, then "9", then i. This gives 11
            // characters for i below 10 and 12 from 10 on. Each test's distinct prefix keeps
            // friends from clashing across tests.
            String friend = phone.substring(0, 9) + "9" + i;
            // The code must be requested first so that server.lastCode returns this friend's code
            // for the register call. invited_code ties the new account to the student.
            post("user/sendCode", "phone=" + friend + "&name=register");
            post("user/register", "phone=" + friend + "&code=" + server.lastCode(friend) + "&password=secret1&invited_code=" + code);
        }
        return main;
    }

    @Test
    public void rechargeOffersRulesChecksAmountAndStaysUnpaid() throws Exception {
        String phone = "13900140101";
        StudentMainActivity main = loginAsNewStudent(phone);
        WalletActivity wallet = openMine(main, R.id.wallet, WalletActivity.class);
        click(wallet, R.id.wallet_recharge);
        RechargeActivity recharge = follow(wallet, RechargeActivity.class);
        // The screen is expected to show three recharge rules, with 100 filled in as the default
        // amount.
        waitFor(() -> count(recharge, R.id.rechagre_recycler) == 3);
        assertEquals("100", text(recharge, R.id.edt_money));
        // The second rule sets the amount to 300 and the bonus to 10.00.
        row(recharge, R.id.rechagre_recycler, 1);
        assertEquals("300", text(recharge, R.id.edt_money));
        assertEquals("赠送金额￥：10.00", text(recharge, R.id.giving_money));
        // With 2000 typed, the bonus is 2000 × 0.05 = 100.00.
        type(recharge, R.id.edt_money, "2000");
        assertEquals("赠送金额￥：100.00", text(recharge, R.id.giving_money)); // 5 percent from 1000 on

        type(recharge, R.id.edt_money, "."); // a lone point is no amount yet, and the screen stays
        type(recharge, R.id.edt_money, "0");
        // Zero is rejected with a toast before any payment starts.
        click(recharge, R.id.confirm);
        assertEquals("充值金额必须大于0", latestToast());
        type(recharge, R.id.edt_money, "300");
        click(recharge, R.id.confirm);
        // Robolectric has no WeChat client installed, so payment stops at this toast.
        waitFor(() -> "很抱歉，您没有安装微信客户端".equals(latestToast()));
        WalletActivity again = openMine(main, R.id.wallet, WalletActivity.class);
        waitText(again, R.id.stotal_balance, "0.00"); // never paid, never credited
    }

    @Test
    public void dailySignInGivesPointsTasksOpenTheirScreens() throws Exception {
        StudentMainActivity main = loginAsNewStudent("13900140201");
        SignTaskActivity sign = openMine(main, R.id.sign_task, SignTaskActivity.class);
        // Six task rows are expected for a new student.
        waitFor(() -> count(sign, R.id.sign_recycler) == 6); // the student's tasks
        click(sign, R.id.sign_board);
        click(sign, R.id.sign_btn);
        // The button label switches to "已签到" once the sign-in is accepted, and the button is then
        // disabled.
        waitFor(() -> "已签到".equals(text(sign, R.id.sign_btn)));
        assertTrue(!sign.findViewById(R.id.sign_btn).isEnabled());

        click(sign, R.id.sign_radio_day_task);
        settle(); // the tasks reload: the sign-in task is done now
        row(sign, R.id.sign_recycler, 0); // the sign-in task, done today
        assertEquals("当前任务今日已完成哦~", latestToast());
        row(sign, R.id.sign_recycler, 1); // share a poster
        follow(sign, InvitationActivity.class);

        // The headline area opens the points detail. Its single row is the points from today's
        // sign-in.
        sign.findViewById(R.id.vc_headline_opera_layout).performClick();
        IntegralDetailActivity points = follow(sign, IntegralDetailActivity.class);
        waitFor(() -> count(points, R.id.shopDetailList) == 1);
    }

    @Test
    public void levelsAndRankingsWithBoardPopup() throws Exception {
        StudentMainActivity main = loginAsNewStudent("13900140301");
        MyGradesActivity grades = openMine(main, R.id.my_grades, MyGradesActivity.class);
        // A new student starts with 0 experience.
        waitFor(() -> text(grades, R.id.grades_experience).equals("我的经验值：0"));
        click(grades, R.id.grade_radio_dayTask);
        click(grades, R.id.grade_more_ranking);
        MoreRankingActivity ranking = follow(grades, MoreRankingActivity.class);
        // The default board shown is "人气老师".
        waitFor(() -> "人气老师".equals(text(ranking, R.id.rank_text)));
        click(ranking, R.id.rank_select);
        View boards = popupWith(ranking, R.id.rv_headicon);
        // Opening the board popup hides the select button. Choosing a board closes the popup and
        // shows the button again.
        assertEquals(View.INVISIBLE, ranking.findViewById(R.id.rank_select).getVisibility());
        RecyclerView list = boards.findViewById(R.id.rv_headicon);
        waitFor(() -> list.getChildCount() == 4); // one row per board
        TextView third = list.getChildAt(2).findViewById(R.id.popup_ranking_title);
        assertEquals("学霸榜", third.getText().toString());
        // The ranking list wrapper is found by a numeric id, and its inner RecyclerView is used to
        // check scrolling and paging.
        RecyclerView boardList = ((RecycleViewData) ranking.findViewById(2131297647)).getRecyclerView();
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle(); // the list, too short to bring 学霸榜 to its top, stops at its end and loads more
        // Both conditions must hold: the list has scrolled and at least four rows are loaded.
        assertTrue(boardList.computeVerticalScrollOffset() > 0 && boardList.getAdapter().getItemCount() >= 4);
        boardList.scrollBy(0, 100000); // to the end of the list: the next page loads
        settle();
        List<MoreRankingBean> shown = ((MoreRankingListAdapter) boardList.getAdapter()).getData();
        // Compares rows 0–3 with rows 4–7 as JSON. Fewer than eight rows would make subList throw
        // IndexOutOfBoundsException.
        assertNotEquals(JSON.toJSONString(shown.subList(0, 4)), JSON.toJSONString(shown.subList(4, 8))); // the next rows, not the first page again
        assertTrue(!boards.isShown());
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.rank_select).getVisibility());

        // The array is read and stored back, and the test expects the change made to it below to
        // reach the VIP screen.
        JSONArray levels = (JSONArray) server.setting("levels", null);
        server.setting("levels", levels);
        levels.getJSONObject(4).put("vip_level_money", 0); // VIP2 reached with nothing spent: VIP1 is passed
        try {
            VIPGradesActivity vip = openMine(main, R.id.vip_grades, VIPGradesActivity.class);
            waitFor(() -> text(vip, R.id.grades_experience).startsWith("我的消费金额："));
            RecyclerView vipLevels = ((RecycleViewData) vip.findViewById(R.id.grade_recycle)).getRecyclerView();
            waitFor(() -> vipLevels.getChildCount() > 2); // VIP1, VIP2 and the rules
            ImageView passed = vipLevels.getChildAt(0).findViewById(R.id.iv_level);
            // A passed level is marked by a visible icon with a drawable.
            assertTrue(passed.isShown() && passed.getDrawable() != null);
            // The second row, VIP2, is marked "当前" because the student's zero spend already
            // reaches it.
            assertEquals("当前", ((TextView) vipLevels.getChildAt(1).findViewById(R.id.tv_select_status)).getText().toString());
        } finally {
            // Restoring 1000 in finally keeps the original threshold for later tests even if an
            // assertion fails.
            levels.getJSONObject(4).put("vip_level_money", 1000);
        }
    }

    @Test
    public void invitationPostersShareSaveRulesAndInvitees() throws Exception {
        StudentMainActivity main = studentWithFriends("13900140401", 1);
        InvitationActivity invitation = openMine(main, R.id.invitation, InvitationActivity.class);
        click(invitation, R.id.wx_friend);
        // Sharing to WeChat friends also stops at the missing-client toast.
        assertEquals("很抱歉，您没有安装微信客户端", latestToast());
        click(invitation, R.id.save);
        assertEquals("已保存至相册", latestToast());
        click(invitation, R.id.right);
        RecommendActivity invitees = follow(invitation, RecommendActivity.class);
        waitFor(() -> count(invitees, R.id.recycler_view) == 1);
        // One invited friend is expected to yield a total of 50.
        assertEquals("50", text(invitees, R.id.total_integer));
        click(invitees, R.id.right);
        // The right-hand button on the invitees screen opens the rules as a popup.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null); // the rules
    }

    /** From the shop to a confirmed exchange; the address is added on the way. */
    private static SureExchangeActivity confirmExchange(StudentMainActivity main) {
        ShopMallActivity shop = openMine(main, R.id.shop_mall, ShopMallActivity.class);
        waitFor(() -> count(shop, R.id.recycler_view) == 3);
        // The 150 points come from the three invited friends, at 50 each as in the invitation
        // test.
        assertEquals("我的积分：150", text(shop, R.id.user_integral));
        // Tab 2 filters to goods over 500 points and tab 1 to goods under, with one and two goods
        // respectively.
        row(shop, R.id.tab_recycler, 2); // 500积分以上
        waitFor(() -> count(shop, R.id.recycler_view) == 1);
        row(shop, R.id.tab_recycler, 1); // 500积分以下
        waitFor(() -> count(shop, R.id.recycler_view) == 2);
        row(shop, R.id.recycler_view, 1); // 琴谱收纳夹, 120 points
        GoodsDetailsActivity goods = follow(shop, GoodsDetailsActivity.class);
        waitFor(() -> "兑换".equals(text(goods, R.id.exchange)));
        // Two units cost 2 × 120 = 240, which is more than 150, so the button reads "积分不足" and is
        // not clickable. Going back to one unit makes it clickable again.
        click(goods, R.id.AddGoods); // two cost 240 of the 150 points
        assertEquals("积分不足", text(goods, R.id.exchange));
        assertTrue(!goods.findViewById(R.id.exchange).isClickable());
        click(goods, R.id.ReduceGoods);
        assertTrue(goods.findViewById(R.id.exchange).isClickable());
        click(goods, R.id.exchange);
        return follow(goods, SureExchangeActivity.class);
    }

    /**
     * Searches depth-first, children in index order, for the first shown TextView whose text
     * matches exactly. Returns null if there is none.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Fills in a new address on the add screen, picking the first city of the area list. */
    private static void fillAddress(AddressManagerActivity add, String street) {
        type(add, R.id.edt_name, "小林");
        type(add, R.id.edt_phone, "13900149999");
        settle(); // the area list
        click(add, R.id.linear_city);
        // The city picker's confirm button is found by its label "确定" in the window's view tree.
        // If the picker did not show, this is null and the click throws NullPointerException.
        withText(add.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(add, R.id.edt_address, street);
        // Also ticks the default-address option.
        click(add, R.id.linear_default);
    }

    /** Opens the address list from the exchange screen, as a picker. */
    private static AddressActivity addresses(SureExchangeActivity sure, int entry) {
        // entry is the id of the view tapped to open the list.
        click(sure, entry);
        return follow(sure, AddressActivity.class);
    }

    @Test
    public void pointsShopExchangeWithNewAddress() throws Exception {
        SureExchangeActivity sure = confirmExchange(studentWithFriends("13900140501", 3));
        // choiceAddress is the prompt shown while no address is chosen, and exchanging from it is
        // refused with a toast.
        waitFor(() -> sure.findViewById(R.id.choiceAddress).getVisibility() == View.VISIBLE);
        click(sure, R.id.exchange);
        assertEquals("请选择收获地址哦", latestToast());

        AddressActivity list = addresses(sure, R.id.choiceAddress);
        click(list, R.id.right);
        AddressManagerActivity add = follow(list, AddressManagerActivity.class);
        fillAddress(add, "天河路1号");
        click(add, R.id.right);
        // The add screen finishes itself once the server saves the address.
        waitFor(add::isFinishing);
        assertEquals("保存成功", latestToast());

        AddressActivity picker = addresses(sure, R.id.choiceAddress);
        waitFor(() -> count(picker, R.id.common_recycler) == 1);
        row(picker, R.id.common_recycler, 0);
        // returnTo hands the picked address back to the exchange screen, which then shows the
        // recipient's name.
        returnTo(sure, picker);
        assertEquals("小林", text(sure, R.id.name));
        click(sure, R.id.exchange);
        ExchangeSuccessActivity success = await(sure, ExchangeSuccessActivity.class);
        click(success, R.id.btn_view);
        ExchangeNoteActivity notes = follow(success, ExchangeNoteActivity.class);
        waitFor(() -> count(notes, R.id.common_recycler) == 1);
        row(notes, R.id.common_recycler, 0);
        // The list row is expected to read "等待发货", while the details screen reads "交易成功".
        assertEquals("等待发货", ((TextView) ((RecyclerView) notes.findViewById(R.id.common_recycler)).getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        ExchangeDetailsActivity details = follow(notes, ExchangeDetailsActivity.class);
        waitFor(() -> "琴谱收纳夹".equals(text(details, R.id.NameGoods)));
        assertEquals("交易成功", text(details, R.id.status_trade));
    }

    @Test
    public void addressesAreCheckedAddedAndEdited() throws Exception {
        // Validation runs in a fixed order: name first, then city, then street. Each later check
        // is reached only once the earlier fields are filled.
        SureExchangeActivity sure = confirmExchange(studentWithFriends("13900140601", 3));
        AddressActivity list = addresses(sure, R.id.choiceAddress);
        click(list, R.id.right);
        AddressManagerActivity add = follow(list, AddressManagerActivity.class);
        click(add, R.id.right);
        assertEquals("请输入收货人姓名", latestToast());
        type(add, R.id.edt_name, "小林");
        type(add, R.id.edt_phone, "13900149999");
        click(add, R.id.right);
        assertEquals("请选择所在城市", latestToast());
        // An empty street fills everything else, so only the street check can fail.
        fillAddress(add, "");
        click(add, R.id.right);
        assertEquals("请输入街道地址", latestToast());
        type(add, R.id.edt_address, "天河路1号");
        click(add, R.id.right);
        waitFor(add::isFinishing);

        AddressActivity again = addresses(sure, R.id.choiceAddress);
        waitFor(() -> count(again, R.id.common_recycler) == 1);
        ((RecyclerView) again.findViewById(R.id.common_recycler)).getChildAt(0).findViewById(R.id.tv_update).performClick();
        AddressManagerActivity edit = follow(again, AddressManagerActivity.class);
        assertEquals("修改地址", text(edit, R.id.title));
        assertEquals("天河路1号", text(edit, R.id.edt_address));
        type(edit, R.id.edt_address, "中山路8号");
        click(edit, R.id.right);
        waitFor(edit::isFinishing);

        AddressActivity edited = addresses(sure, R.id.choiceAddress);
        waitFor(() -> count(edited, R.id.common_recycler) == 1);
        TextView shown = ((RecyclerView) edited.findViewById(R.id.common_recycler)).getChildAt(0).findViewById(R.id.tv_address);
        // The shown address ends with a space and then the street, after the city part.
        assertTrue(shown.getText().toString().endsWith(" 中山路8号"));
    }
}
