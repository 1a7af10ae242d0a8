/*
 * Shared whiteboard view: local touches become strokes drawn into a bitmap layer and are sent
 * through a TransactionManager with coordinates divided by the zoom factors, while transactions
 * arriving through onTransaction are replayed on a channel per account after multiplying back.
 * Step codes drive everything: 1, 2 and 3 start, extend and end a stroke, 14 flips the page, and
 * 6, 7, 8 and 10 clear or resync. Finished strokes are kept both as Action objects in
 * playbackChannel, per page, and as Transaction runs in transactionList, which undo and resync
 * replay. init(...) has to run before touches, clears or sends, since it creates the
 * TransactionManager and the local channels.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.netease.nim.musiceducation.app.AppCache;
import com.netease.nim.musiceducation.doodle.ActionTypeEnum;
import com.netease.nim.musiceducation.doodle.DoodleChannel;
import com.netease.nim.musiceducation.doodle.Transaction;
import com.netease.nim.musiceducation.doodle.TransactionCenter;
import com.netease.nim.musiceducation.doodle.TransactionManager;
import com.netease.nim.musiceducation.doodle.TransactionObserver;
import com.netease.nim.musiceducation.doodle.action.Action;
import com.netease.nim.musiceducation.doodle.action.MyEraser;
import com.netease.nim.musiceducation.doodle.action.MyPath;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaletteDoodleView extends View implements TransactionObserver {
    private final String TAG = PaletteDoodleView.class.getSimpleName();

    private FlipListener flipListener;
    /**
     * Lower image layer; onDraw paints it first, beneath bgBitmap.
     */
    private Bitmap bitmap;
    /**
     * Stroke layer: when present, getCanvas draws into it, drawHistoryActions wipes it to
     * transparent before redrawing strokes, and onDraw paints it over bitmap.
     */
    private Bitmap bgBitmap;
    private String sessionId;
    private DoodleChannel laserChannel;
    private DoodleChannel paintChannel;//自己的画笔
    /**
     * In PAINT and BOTH modes this is the same object as paintChannel, so finished local and
     * remote strokes share one per-page history that drawHistoryActions renders.
     */
    private DoodleChannel playbackChannel;//所有的画笔
    /**
     * Created lazily by initPlaybackChannel; each channel holds that account's open stroke and its
     * buffered transactions.
     */
    private Map<String, DoodleChannel> playbackChannelMap = new HashMap();//其他人的画笔通道
    private TransactionManager transactionManager;
    private int paintColor = Color.BLACK;
    private int paintType;
    /**
     * Touch coordinates are divided by these before sending and incoming ones multiplied by them;
     * once setViewZoom has run they are the view's pixel size, so a touch at x 540 on a 1080-wide
     * view is sent as 0.5.
     */
    private float xZoom = 4.0f;
    private float yZoom = 5.0f;
    /**
     * Last accepted point: isNewPoint filters against it and setDoodleChannel starts new strokes
     * from it.
     */
    private float lastX, lastY = 0.0f;
    private boolean enableView = true;
    private boolean isSurfaceViewCreated = false;
    private boolean isSyncAlready = false;
    /**
     * Touches reach the stroke handlers only while this is true; it starts true.
     */
    private boolean isdisableBrush = true;
    /**
     * Page whose strokes are drawn and stamped on outgoing transactions; starts at 1 and changes
     * on flips.
     */
    private volatile int pageIndex = 1;
    /**
     * Per-page zoom factors indexed by page number; index 0 holds the view's own factors after
     * setZoomSize.
     */
    private float[] xZooms, yZooms;
    private Canvas mCanvas;
    private int paintSize = 5;
    private int eraserSize = SizeUtils.dp2px(15f);
    /**
     * Account to page number to every transaction saved for that page, with flips saved under page
     * 0.
     */
    private Map<String, SparseArray<List<Transaction>>> userDataMap = new HashMap<>();
    /**
     * Finished strokes as contiguous runs from step 1 to step 3, plus flip transactions, in
     * arrival order; undo and resync are built from it.
     */
    private List<Transaction> transactionList = new ArrayList<>();


    public PaletteDoodleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PaletteDoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaletteDoodleView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    /**
     * Forces full alpha and keeps the low 24 bits, so 0x123456 becomes 0xFF123456; the four terms
     * occupy separate bytes, so adding them equals OR-ing them.
     */
    public int convertRGBToARGB(int color) {
        int alpha = 0xFF;
        return (alpha << 24) + (((color >> 16) & 0xFF) << 16) + (((color >> 8) & 0xFF) << 8) + (((color >> 0) & 0xFF));
    }

    /**
     * Wipes the current page locally first, then sends this account's clear transaction through
     * the manager.
     */
    public void clear() {
        clearAllByPage();
        transactionManager.sendClearSelfTransaction();
    }

    /**
     * Undoes this account's last stroke on this page: the rest of the board is redrawn from the
     * kept transactions and synced to the others.
     */
    public void paintBack() {
        // Finds the last start step (1) of this account on the current page; that is the stroke to
        // remove.
        int start = -1;
        for (int i = 0; i < transactionList.size(); i++) {
            Transaction t = transactionList.get(i);
            if (t.getStep() == 1 && t.getCurrentPageNum() == pageIndex && AppCache.getAccount().equals(t.getAccount()))
                start = i;
        }
        if (start < 0)
            return;
        // Copied before clearAll empties transactionList. Because saveUserData appends a stroke
        // only when its step 3 arrives, the start found above is followed by that stroke's moves
        // and its end, so start..end is exactly one stroke.
        List<Transaction> rest = new ArrayList<>(transactionList);
        int end = start;
        while (rest.get(end).getStep() != 3)
            end++;
        rest.subList(start, end + 1).clear();
        // Everything, including userDataMap and the channels' histories, is wiped and then rebuilt
        // by replaying the kept transactions.
        clearAll();
        // Steps above 3 go straight back into the list; strokes are replayed through
        // onTransaction, which redraws and re-saves them, so transactionList regains each stroke
        // as its step 3 passes.
        for (Transaction t : rest) {
            if (t.getStep() > 3)
                transactionList.add(t);
            else
                onTransaction(t.getAccount(), Collections.singletonList(t));
        }
        // The prepare transaction goes out before the data, and sendSyncData(null) then sends the
        // rebuilt transactionList once per account key in userDataMap.
        sendSyncPrepare();
        sendSyncData(null);
    }

    /**
     * When bChannelState is true the passed channel is ignored and paintChannel is cleared; the
     * open action is dropped and the current page redrawn when a canvas exists.
     */
    private void clear(DoodleChannel channel, boolean bChannelState) {
        if (bChannelState)
            channel = paintChannel;
        if (channel == null)
            return;
        channel.clearAll();
        channel.action = null;
        Canvas canvas = getCanvas();
        if (canvas == null) return;
        drawHistoryActions(canvas);  //擦完
    }

    /**
     * Drops history on every page: the saved list, the channels' actions and the per-account page
     * map. Remote channels in playbackChannelMap keep their open actions and buffers.
     */
    public void clearAll() {
        transactionList.clear();
        clear(paintChannel, true);
        clear(laserChannel, false);
        clear(playbackChannel, false);
        if (userDataMap != null)
            userDataMap.clear();
    }

    /**
     * With a null transaction saveUserData skips its step switch and only does the userDataMap
     * bookkeeping for each account on this page.
     */
    public void clearAllByPage() {
        for (String key : userDataMap.keySet()) {
            saveUserData(key, null, pageIndex, false, true, false);
        }

        //保存的广播清空
        List<Transaction> keptTransactions = new ArrayList<>();
        // Strokes (steps 1 to 3) on the current page are dropped; flips and other steps above 3 on
        // it, and everything on other pages, are kept in order.
        for (int i = 0; i < transactionList.size(); i++) {
            Transaction transaction = transactionList.get(i);
            if (transaction == null)
                continue;

            if (transaction.getCurrentPageNum() == pageIndex) {
                if (transaction.getStep() > 3) {
                    keptTransactions.add(transaction);
                } else {
                    LogUtil.e("PaletteDoodleView", transaction.toString() + "----");
                }
            } else {
                keptTransactions.add(transaction);
            }
        }
        LogUtil.e("PaletteDoodleView", keptTransactions.toString() + "----");
        transactionList = keptTransactions;
        LogUtil.e("PaletteDoodleView", transactionList.toString() + "----");
        clearByPage(paintChannel, true, pageIndex);
        clearByPage(playbackChannel, false, pageIndex);
        // The inner loop reaches index pageIndex - 1 only when an account's SparseArray holds at
        // least pageIndex keys, and only then is its list for pageIndex emptied; for pageIndex 2
        // an account needs two page keys.
        if (userDataMap != null) {
            for (Map.Entry<String, SparseArray<List<Transaction>>> userData : userDataMap.entrySet()) {
                if (userData.getValue() != null) {
                    for (int c = 0; c < userData.getValue().size(); c++) {
                        if (c == pageIndex - 1) {
                            if (userData.getValue().get(pageIndex) != null && userData.getValue().get(pageIndex).size() > 0) {
                                userData.getValue().get(pageIndex).clear();
                            }
                        }
                    }
                }
            }
        }

        // Restores the current page's zoom factors, only when at least three per-page slots exist
        // and pageIndex is within both arrays.
        if (xZooms != null) {
            if (xZooms.length > 2 && isZoomIndex(pageIndex)) {
                xZoom = xZooms[pageIndex];
                yZoom = yZooms[pageIndex];
            }
        }
    }

    private boolean isZoomIndex(int page) {
        return xZooms != null && yZooms != null && page >= 0 && page < xZooms.length && page < yZooms.length;
    }

    /**
     * Same substitution rule as clear(DoodleChannel, boolean), but only actions on currentPageNum
     * are removed.
     */
    private void clearByPage(DoodleChannel channel, boolean bChannelState, int currentPageNum) {
        if (bChannelState)
            channel = paintChannel;
        if (channel == null)
            return;
        channel.clearActionsByPage(currentPageNum);
        channel.action = null;
        Canvas canvas = getCanvas();
        if (canvas == null) return;
        drawHistoryActions(canvas);  //擦完
    }

    /**
     * Stops the manager when one exists and marks the view as not initialised in
     * TransactionCenter, the reverse of init(...).
     */
    public void end() {
        if (transactionManager != null) {
            transactionManager.end();
        }
        TransactionCenter.getInstance().setDoodleViewInited(false);
    }

    /**
     * With a bgBitmap every call wraps it in a new Canvas so strokes land in that layer; otherwise
     * this returns the last canvas from onDraw or setCanvasAndPost, which is null before the first
     * draw.
     */
    public Canvas getCanvas() {
        if (bgBitmap != null) {
            mCanvas = new Canvas(bgBitmap);
        }
        return mCanvas;
    }

    /**
     * Allocates zeroed arrays of currentPageNum + 1 slots on first use, so the first call returns
     * 0; only the y factor is returned.
     */
    public float getZoom(int currentPageNum) {
        if (xZooms == null) {
            xZooms = new float[currentPageNum + 1];
            yZooms = new float[currentPageNum + 1];
        }
        return yZooms[currentPageNum];
    }

    public void init(String sessionId, String senderAccount, Mode mode, int color, Context context, FlipListener listener) {
        TransactionCenter.getInstance().setDoodleViewInited(true);
        // The measured size becomes the zoom only when layout has already happened; otherwise the
        // defaults 4 and 5 stay until setViewZoom is called.
        if (getMeasuredHeight() > 0)
            setViewZoom(getMeasuredWidth(), getMeasuredHeight());
        this.sessionId = sessionId;
        this.flipListener = listener;
        transactionManager = new TransactionManager(sessionId, senderAccount, context);
        paintColor = color;
        // Local channels are made only in PAINT and BOTH; in PLAYBACK paintChannel stays null and
        // the touch handlers return early.
        if (mode == Mode.PAINT || mode == Mode.BOTH) {
            paintChannel = new DoodleChannel();
            laserChannel = new DoodleChannel();
            setPaintSize();
            setEraseType();
            setPaintType(ActionTypeEnum.Path.getValue());
            laserChannel.setSize(paintSize);
            paintChannel.setColor(paintColor);
            playbackChannel = paintChannel;
        }
        if (mode == Mode.PLAYBACK || mode == Mode.BOTH) {
            // Only PLAYBACK and BOTH receive transactions through onTransaction.
            this.transactionManager.registerTransactionObserver(this);
        }
        clearAll();
    }

    public boolean isIsdisableBrush() {
        return this.isdisableBrush;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Keeps the framework canvas so getCanvas can fall back to it when no bgBitmap exists.
        mCanvas = canvas;

        // bitmap is painted under bgBitmap, which carries the strokes.
        if (bitmap != null && !bitmap.isRecycled())
            mCanvas.drawBitmap(bitmap, 0f, 0f, null);
        if (bgBitmap != null && !bgBitmap.isRecycled())
            mCanvas.drawBitmap(bgBitmap, 0f, 0f, null);
    }

    /**
     * Flips locally without sending anything; only the new page's finished actions are redrawn.
     */
    public void onReceiveFlipData(final int currentPageNum) {
        this.pageIndex = currentPageNum;
        refreshCurrentPageActions();
    }

    public void onResume() {
        // Posts the redraw 50 ms later on the main looper rather than drawing at once.
        Handler handler = new Handler(getContext().getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Canvas canvas = getCanvas();
                if (canvas == null) return;
                drawHistoryActions(canvas);  //擦完
            }
        }, 50);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view still consumes every event, so nothing beneath it receives touches.
        if (!enableView) return true;
        // Keeps a scrolling parent from taking over the gesture mid-stroke.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getAction();
        // A cancelled gesture returns false without closing the open stroke.
        if (action == MotionEvent.ACTION_CANCEL) {
            return false;
        }
        // Raw view coordinates go to the handlers, which divide by the zoom themselves when
        // sending.
        if (isIsdisableBrush()) {
            float x = event.getX();
            float y = event.getY();

            LogUtil.e("PaletteDoodleView", "x=" + x + ", y=" + y);
            LogUtil.e("PaletteDoodleView", "x=" + x / xZoom + ", y=" + y / yZoom);

            if (action == MotionEvent.ACTION_DOWN) {
                onPaintActionStart(paintChannel, x, y, AppCache.getAccount());
            } else if (action == MotionEvent.ACTION_UP) {
                onPaintActionEnd(paintChannel, x, y, AppCache.getAccount());
            } else if (action == MotionEvent.ACTION_MOVE) {
                onPaintActionMove(paintChannel, x, y, AppCache.getAccount());
            }
        }
        return true;
    }

    @Override
    public void onTransaction(final String account, List<Transaction> transactionList) {
        // Own transactions draw on paintChannel; every other account gets its own channel so
        // concurrent strokes do not mix.
        if (account.equals(AppCache.getAccount())) {
            onSyncMyTransactionsDraw(paintChannel, transactionList, account);
        } else {
            DoodleChannel drawable = initPlaybackChannel(account);
            onSyncMyTransactionsDraw(drawable, transactionList, account);
        }
    }

    public void sendFlipData(String voiceNotifyFileObject, int currentPageNum, int MaxPageNum, int voideoTotalTime) {
        // Set before sending so the redraw below and later strokes use the new page.
        pageIndex = currentPageNum;
        transactionManager.sendFlipTransaction(voiceNotifyFileObject, currentPageNum, MaxPageNum, voideoTotalTime);
        // The flip is stored under page key 0 for this account and appended to transactionList
        // once.
        saveUserData(AppCache.getAccount(), new Transaction().makeFlipTransaction(voiceNotifyFileObject, currentPageNum, MaxPageNum, voideoTotalTime), 0, false, false, true);
        refreshCurrentPageActions();
    }

    public void sendSyncData(String account) {
        // The whole transactionList, not a per-account slice, is sent once for each account key;
        // nothing is sent while userDataMap is empty.
        if (userDataMap != null && userDataMap.size() > 0) {
            //循环遍历开始同步数据
            for (String key : userDataMap.keySet()) {
                transactionManager.sendSyncTransaction(account, key, 1, transactionList);
                LogUtil.e("transactionList", account + "key:" + key + "------" + transactionList.toString());
            }
        }
    }

    public void sendSyncPrepare() {
        transactionManager.sendSyncPrepareTransaction();
    }

    public void setBgBitmap(Bitmap bitmap) {
        // Only the first bitmap is kept; later calls just redraw the current page on the existing
        // layer.
        if (bgBitmap == null) {
            this.bgBitmap = bitmap;
        }
        refreshCurrentPageActions();
    }

    public void setBitmap(Bitmap bitmap) {
        // The previous bitmap is recycled here, so callers must not draw it after replacing it.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }

        this.bitmap = bitmap;
        refreshCurrentPageActions();
    }

    public void setBitmapHeight(int width, int height) {
        // Stretches bgBitmap to exactly width by height, for example 540x960 to 1080x1920 with
        // scale 2 on each axis, then redraws the strokes onto it.
        if (bgBitmap != null && bgBitmap.getWidth() > 0 && width > 0) {
            int BitmapWdith = bgBitmap.getWidth();
            int BitmapHeight = bgBitmap.getHeight();
            float scaleWdith = (float) width / (float) BitmapWdith;
            float scaleHeight = (float) height / (float) BitmapHeight;
            Matrix matrix1 = new Matrix();
            matrix1.setScale(scaleWdith, scaleHeight);
            bgBitmap = Bitmap.createBitmap(bgBitmap, 0, 0, BitmapWdith, BitmapHeight, matrix1, true);
            refreshCurrentPageActions();
        }
    }

    public void setCanvasAndPost(Canvas canvas) {
        // invalidate schedules onDraw, which composites the two layers.
        this.mCanvas = canvas;
        invalidate();
    }

    public void setEraseType() {
        // Eraser width is a 25th of the screen width in pixels, truncated: 1080 gives 43.
        int size = SizeUtils.getWidthPixels(getContext()) / 25;
        eraserSize = size;
        if (paintChannel != null)
            paintChannel.setEraseType(0, size);
    }

    public void setIsDisableBrush(boolean isDisableBrush) {
        this.isdisableBrush = isDisableBrush;
    }

    public void setPaintColor(int color) {
        // The colour is treated as RGB and made fully opaque.
        paintChannel.setColor(convertRGBToARGB(color));
    }

    public void setPaintSize() {
        // The divisor is 375 / 1.5 = 250, so the width is one 250th of the screen width, e.g. 1080
        // px gives 4.32, stored as 4; dividing by 250 always terminates, so BigDecimal.divide
        // without a MathContext does not throw.
        BigDecimal designWidth = new BigDecimal(375);
        BigDecimal designStrokeWidth = new BigDecimal(1.5);
        double widthDivisor = designWidth.divide(designStrokeWidth).doubleValue();
        double size = new BigDecimal(SizeUtils.getWidthPixels(getContext())).divide(new BigDecimal(widthDivisor)).doubleValue();
        if (size > 0) {
            if (paintChannel != null)
                paintChannel.paintSize = (int) size;
            paintSize = (int) size;
        }
    }

    /**
     * paintType is also copied into channels created later for remote accounts.
     */
    public void setPaintType(int type) {
        if (paintChannel != null)
            paintChannel.setType(type);
        paintType = type;
    }

    public void setPlaybackColor(DoodleChannel channel, int color) {
        channel.setColor(convertRGBToARGB(color));
    }

    /**
     * With the view's pixel size as zoom, sent coordinates become fractions of the view's width
     * and height.
     */
    public void setViewZoom(int width, int height) {
        xZoom = width;
        yZoom = height;
    }

    /**
     * The arrays must already exist from setZoomSize or getZoom and be long enough for
     * currentpageindex.
     */
    public void setZoom(int currentpageindex, float zoom_x, float zoom_y) {
        xZooms[currentpageindex] = zoom_x;
        yZooms[currentpageindex] = zoom_y;
    }

    /**
     * Pages 1..maxPageNum stay 0 until setZoom fills them; per-page zoom is applied only when
     * maxPageNum is at least 2, since its users require more than two slots.
     */
    public void setZoomSize(int maxPageNum) {
        xZooms = new float[maxPageNum + 1];
        yZooms = new float[maxPageNum + 1];
        xZooms[0] = xZoom;
        yZooms[0] = yZoom;
    }

    private int setDp(int WidthPixels) {
        return SizeUtils.px2dp(WidthPixels);
    }

    /**
     * Wipes the canvas to transparent, draws the current page's finished actions and then the open
     * action, then posts; the open action is drawn here only when the page already has finished
     * actions.
     */
    private void drawHistoryActions(Canvas mbitmapCanvas) {
        if (mbitmapCanvas == null)
            return;
        mbitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (playbackChannel != null) {
            if (playbackChannel.hasActionsByPage(pageIndex)) {
                Iterator iterator2 = this.playbackChannel.getActionsByPage(pageIndex).iterator();
                while (iterator2.hasNext()) {
                    ((Action) iterator2.next()).onDraw(mbitmapCanvas);
                }
                DoodleChannel channel = playbackChannel;
                if (channel != null) {
                    Action action = channel.action;
                    if (action != null) {
                        action.onDraw(mbitmapCanvas);
                    }
                }
            }
        }
        setCanvasAndPost(mbitmapCanvas);
    }

    /**
     * New channels copy the current stroke width and type; the else branch returns the cached
     * channel.
     */
    private DoodleChannel initPlaybackChannel(String account) {
        DoodleChannel doodleChannel = playbackChannelMap.get(account);
        if (doodleChannel == null) {
            doodleChannel = new DoodleChannel();
            doodleChannel.paintSize = paintSize;
            doodleChannel.setType(paintType);
            playbackChannelMap.put(account, doodleChannel);
        } else {
            doodleChannel = playbackChannelMap.get(account);
        }
        return doodleChannel;
    }

    /**
     * Moves of 0.1 px or less on both axes are ignored and leave the last point alone: from
     * (100,100), (100.05,100.08) is dropped but (100.2,100) is kept.
     */
    private boolean isNewPoint(float x, float y) {
        if (Math.abs(x - lastX) <= 0.1f && Math.abs(y - lastY) <= 0.1f) {
            return false;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * The end point extends the stroke before it is filed under the page in both the channel and
     * playbackChannel; with both open actions cleared, the redraw shows only finished strokes.
     */
    private void onActionEnd(int currentpageIndex, float x, float y, DoodleChannel channel) {
        if (channel == null) return;
        if (channel.action != null) {
            channel.action.onMove(x, y);
            channel.addAction(channel.action, currentpageIndex);// 本地人画笔
            playbackChannel.addAction(channel.action, currentpageIndex);// 所有人画笔
            channel.action = null;
            playbackChannel.action = null;
            Canvas canvas = getCanvas();
            drawHistoryActions(canvas);
        }
    }

    /**
     * Always extends paintChannel's action whatever channel is passed. A move with no open stroke
     * first starts one through onPaintActionStart, which also sends and saves a start step. The
     * history is redrawn first so the growing stroke is painted on top.
     */
    private void onActionMove(DoodleChannel channel, float x, float y, String account) {
        DoodleChannel doodleChannel = paintChannel;
        if (doodleChannel == null) {
            return;
        }
        Canvas mCanvas = getCanvas();
        drawHistoryActions(mCanvas);
        if (doodleChannel.action == null) {
            onPaintActionStart(channel, x, y, account);
        }
        doodleChannel.action.onMove(x, y);
        playbackChannel.action.onMove(x, y);
        doodleChannel.action.onDraw(mCanvas);
        if (mCanvas != null) {
            setCanvasAndPost(mCanvas);
        }
    }

    /**
     * lastX and lastY are set before setDoodleChannel because the new action starts at them;
     * playbackChannel shares the same action object so redraws include the open stroke.
     */
    private void onActionStart(DoodleChannel channel, float x, float y) {
        if (channel == null) {
            return;
        }
        lastX = x;
        lastY = y;
        Canvas mCanvas = getCanvas();
        drawHistoryActions(mCanvas);
        setDoodleChannel(channel);
        playbackChannel.action = channel.action;
        channel.action.onDraw(mCanvas);
        if (mCanvas != null) {
            setCanvasAndPost(mCanvas);
        }
    }

    /**
     * Closes the stroke, sends the end point divided by the zoom, then saves step 3, which moves
     * this stroke's buffered steps into transactionList.
     */
    private void onPaintActionEnd(DoodleChannel channel, float x, float y, String account) {
        if (channel == null) {
            return;
        }
        onActionEnd(pageIndex, x, y, channel);
        transactionManager.sendEndTransaction(x / xZoom, y / yZoom, channel.paintColor, pageIndex, channel.type, account);
        saveUserData(AppCache.getAccount(), new Transaction(
                (byte) 3,
                x / xZoom, y / yZoom, channel.paintColor, pageIndex, channel.type, account), pageIndex, false, false, false);
    }

    /**
     * Points that did not move are neither drawn, sent nor saved.
     */
    private void onPaintActionMove(DoodleChannel channel, float x, float y, String account) {
        if (channel == null) {
            return;
        }
        if (!isNewPoint(x, y))
            return;
        onActionMove(channel, x, y, account);
        transactionManager.sendMoveTransaction(x / xZoom, y / yZoom, channel.paintColor, pageIndex, channel.type, account);
        saveUserData(AppCache.getAccount(), new Transaction((byte) 2,
                x / xZoom, y / yZoom, channel.paintColor, pageIndex, channel.type, account), pageIndex, false, false, false);
    }

    /**
     * Draws first, then sends and buffers the start step with normalized coordinates; a touch at
     * (540, 960) on a 1080x1920 view is sent as (0.5, 0.5).
     */
    private void onPaintActionStart(DoodleChannel channel, float x, float y, String account) {
        if (channel == null) {
            return;
        }
        onActionStart(channel, x, y);
        transactionManager.sendStartTransaction(x / xZoom, y / yZoom, channel.paintColor, pageIndex, channel.type, account);
        saveUserData(AppCache.getAccount(), new Transaction((byte) 1,
                x / xZoom, y / yZoom, channel.paintColor, pageIndex, channel.type, account), pageIndex, false, false, false);
    }

    /**
     * The channel's colour is saved and restored around the loop because each start or move sets
     * it from the transaction's RGB.
     */
    private void onSyncMyTransactionsDraw(DoodleChannel channel, List<Transaction> list, String account) {
        int saveColor = channel.paintColor;
        Canvas mbitmapCanvas = getCanvas();
        for (Transaction transaction : list) {
            // Each transaction uses its own page's zoom factors when per-page factors exist, so
            // coordinates multiply back to this view's pixels.
            if (xZooms != null) {
                if (xZooms.length > 2 && isZoomIndex(transaction.getCurrentPageNum())) {
                    xZoom = xZooms[transaction.getCurrentPageNum()];
                    yZoom = yZooms[transaction.getCurrentPageNum()];
                }
            }
            switch (transaction.getStep()) {
                case 1:
                    // A stroke still open when a new start arrives is filed as finished before
                    // being replaced.
                    if (channel.action != null) {
                        playbackChannel.addAction(channel.action, transaction.getCurrentPageNum());
                    }
                    channel.paintColor = convertRGBToARGB(transaction.getRgb());
                    lastX = transaction.getX() * xZoom;
                    lastY = transaction.getY() * yZoom;
                    setDoodleChannel(channel, transaction);
                    ((Action) channel.action).onDraw(mbitmapCanvas);
                    saveUserData(account, transaction, transaction.getCurrentPageNum(), false, false, false);
                    break;
                case 2:
                    if (channel.action == null) {
                        // A move with no open stroke opens one on this channel only, without
                        // sending or saving a start transaction.
                        channel.paintColor = convertRGBToARGB(transaction.getRgb());
                        lastX = transaction.getX() * xZoom;
                        lastY = transaction.getY() * yZoom;
                        setDoodleChannel(channel, transaction);
                    }
                    channel.action.onMove(transaction.getX() * xZoom, transaction.getY() * yZoom);
                    channel.action.onDraw(mbitmapCanvas);
                    saveUserData(account, transaction, transaction.getCurrentPageNum(), false, false, false);
                    break;
                case 3:
                    // The end point closes the stroke, which is filed in playbackChannel under its
                    // page before the redraw; saving step 3 moves the account's buffered steps
                    // into transactionList.
                    channel.action.onMove(transaction.getX() * xZoom, transaction.getY() * yZoom);
                    playbackChannel.addAction(channel.action, transaction.getCurrentPageNum());
                    saveUserData(account, transaction, transaction.getCurrentPageNum(), false, false, false);
                    channel.action = null;
                    drawHistoryActions(mbitmapCanvas);
                    break;
                // Page flips from other accounts switch the page and notify the listener; own
                // flips are ignored.
                case 14:
                    if (!account.equals(AppCache.getAccount())) {
                        onReceiveFlipData(transaction.getCurrentPageNum());
                        flipListener.onFlipPage(transaction);
                    }
                    break;

                case 6://清除当前页所有人的
                    // Only a request from another account triggers the wipe and the
                    // acknowledgement.
                    if (!account.equals(AppCache.getAccount())) {//他人的
                        clearAllByPage();//清空当前页 保存的线 以及缓存
                        transactionManager.sendClearAckTransaction();
                    }
                    break;

                // Clears the current page like step 6 but sends no acknowledgement.
                case 7:
                    if (!account.equals(AppCache.getAccount())) {
                        clearAllByPage();
                    }
                    break;

                // Another account asks for data; the reply is addressed to that account.
                case 8:
                    if (!account.equals(AppCache.getAccount())) {
                        sendSyncData(account);
                    }
                    break;

                // Another account prepares a sync: all history is wiped and an acknowledgement is
                // sent.
                case 10:
                    if (!account.equals(AppCache.getAccount())) {
                        clearAll();
                        transactionManager.sendSyncPrepareAckTransaction();
                    }
                    break;
                // Any other step is logged and otherwise ignored.
                default:
                    break;
            }
            LogUtil.e("同步翻页", transaction.toString());
        }
        channel.paintColor = saveColor;
    }

    private void refreshCurrentPageActions() {
        Canvas mbitmapCanvas = getCanvas();
        drawHistoryActions(mbitmapCanvas);
    }

    /**
     * 同时保存自己的transaction以及同步过来的transaction
     */
    private void saveUserData(String account, Transaction transaction, int currentPageNum, boolean showBrush, boolean needFlip, boolean isFlip) {
        // Own transactions buffer on paintChannel, others on their cached channel, which
        // onTransaction must have created first.
        if (transaction != null) {
            DoodleChannel doodleChannel = null;
            if (account.equals(AppCache.getAccount()))
                doodleChannel = paintChannel;
            else
                doodleChannel = playbackChannelMap.get(account);
            // Steps 1 and 2 only buffer; step 3 appends the buffered run to transactionList and
            // empties the buffer, so each stroke enters the list whole and in order; step 14 is
            // appended directly and other steps are not added.
            switch (transaction.getStep()) {
                case 1:
                    doodleChannel.addTransaction(transaction);
                    break;
                case 2:
                    doodleChannel.addTransaction(transaction);
                    break;
                case 3:
                    doodleChannel.addTransaction(transaction);
                    List<Transaction> list = doodleChannel.getTransactions();
                    transactionList.addAll(list);
                    doodleChannel.clearTransactionAll();
                    LogUtil.d("保存Transaction", list.toString() + "==");
                    break;
                case 14:
                    transactionList.add(transaction);
                    LogUtil.d("保存transactionList", transaction.toString());
                    break;

            }
        }

        // Whatever the step, and even for a null transaction, the entry is appended to the
        // account's list for currentPageNum, creating the map and list as needed.
        SparseArray<List<Transaction>> sparseArray = userDataMap.get(account);
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
        }
        List<Transaction> transactions = sparseArray.get(currentPageNum);
        if (transactions == null) {
            transactions = new ArrayList<>();
            transactions.add(transaction);
        } else {
            transactions.add(transaction);
        }
        sparseArray.put(currentPageNum, transactions);
        userDataMap.put(account, sparseArray);
    }

    /**
     * Starts a stroke at lastX and lastY with the type carried by the transaction: the UnKnow type
     * makes an eraser of eraserSize, any other type a path of paintSize; callers set lastX and
     * lastY first.
     */
    private void setDoodleChannel(DoodleChannel channel, Transaction transaction) {
        if (transaction.getTypePaint() == ActionTypeEnum.Path.getValue()) {
            channel.paintSize = paintSize;
            channel.action = new MyPath(lastX, lastY, channel.paintColor, channel.paintSize);
        } else if (transaction.getTypePaint() == ActionTypeEnum.UnKnow.getValue()) {
            channel.paintSize = eraserSize;
            channel.action = new MyEraser(lastX, lastY, channel.paintColor, channel.paintSize);
        } else {
            channel.paintSize = paintSize;
            channel.action = new MyPath(lastX, lastY, channel.paintColor, channel.paintSize);//默认为path的类型
        }
    }

    /**
     * Same choice as above, but the type comes from the channel, as for local touches.
     */
    private void setDoodleChannel(DoodleChannel doodleChannel) {
        if (doodleChannel.type == ActionTypeEnum.Path.getValue()) {
            doodleChannel.paintSize = paintSize;
            doodleChannel.action = new MyPath(lastX, lastY, doodleChannel.paintColor, doodleChannel.paintSize);
        } else if (doodleChannel.type == ActionTypeEnum.UnKnow.getValue()) {
            doodleChannel.paintSize = eraserSize;
            doodleChannel.action = new MyEraser(lastX, lastY, doodleChannel.paintColor, doodleChannel.paintSize);
        } else {
            doodleChannel.paintSize = paintSize;
            doodleChannel.action = new MyPath(lastX, lastY, doodleChannel.paintColor, doodleChannel.paintSize);//默认为path的类型
        }
    }

    /**
     * Called for a page flip received from another account, after the view has switched to that
     * page.
     */
    public interface FlipListener {
        void onFlipPage(Transaction transaction);
    }

    /**
     * PAINT creates the local channels, PLAYBACK registers for incoming transactions, BOTH does
     * both.
     */
    public enum Mode {
        PAINT,
        PLAYBACK,
        BOTH
    }
}
