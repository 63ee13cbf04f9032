/*
 * Runs one coloring page, from loading through painting to sharing. It takes the page's short path
 * and its share and restart flags from saved state or the launching intent. If the page's 7z
 * archive is not on disk, it downloads it first. LoadPaintTask then extracts the archive, decodes
 * the color data and renders the line art into the shared paintData, and onPostExecute wires the
 * stacked edit views and the color bar to it, or opens the share layout directly in share mode.
 * Progress is composited to image files and queued for a database save on pause and on the tick
 * button, and the share screen then exports a photo or video for saving or sharing. EventBus
 * registration in onCreate lets the download-complete message reach updatePaintData, which starts
 * the load.
 */
package com.calvofen.paint.aty;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvofen.paint.MyApp;
import com.calvofen.paint.adapter.SelectColorAdapter;
import com.calvofen.paint.bean.ColorArea;
import com.calvofen.paint.bean.ColorAreaSet;
import com.calvofen.paint.bean.DataBean;
import com.calvofen.paint.bean.MsgBean;
import com.calvofen.paint.bean.SelectColorData;
import com.calvofen.paint.by.number.coloring.book.R;
import com.calvofen.paint.dao.GreenDaoUtils;
import com.calvofen.paint.dao.http.OkHttp;
import com.calvofen.paint.view.decoration.SelectColorDecoration;
import com.calvofen.paint.view.dialog.RateDialog;
import com.calvofen.paint.view.dialog.TutorialDialog;
import com.calvofen.paint.view.dialog.VideoPercentDialog;
import com.calvofen.paint.view.paint.AdShowCounter;
import com.calvofen.paint.view.paint.AdUnitIds;
import com.calvofen.paint.view.paint.Analytics;
import com.calvofen.paint.view.paint.AppDialog;
import com.calvofen.paint.view.paint.AppUtils;
import com.calvofen.paint.view.paint.BannerAdManager;
import com.calvofen.paint.view.paint.BannerLoadListener;
import com.calvofen.paint.view.paint.BitmapSaver;
import com.calvofen.paint.view.paint.ClickEffectUtils;
import com.calvofen.paint.view.paint.CollectionUtils;
import com.calvofen.paint.view.paint.ColorItemClickListener;
import com.calvofen.paint.view.paint.CommonUtils;
import com.calvofen.paint.view.paint.DecorViewRunnable;
import com.calvofen.paint.view.paint.EditColorView;
import com.calvofen.paint.view.paint.EditMasterView;
import com.calvofen.paint.view.paint.EditNumView;
import com.calvofen.paint.view.paint.EditSvgLineView;
import com.calvofen.paint.view.paint.EditTempView;
import com.calvofen.paint.view.paint.EditTouchView;
import com.calvofen.paint.view.paint.ExtractCallback;
import com.calvofen.paint.view.paint.FileSaveCallback;
import com.calvofen.paint.view.paint.FillColorPaint;
import com.calvofen.paint.view.paint.FrameAnimator;
import com.calvofen.paint.view.paint.InterstitialAdManager;
import com.calvofen.paint.view.paint.InterstitialCallback;
import com.calvofen.paint.view.paint.LoadMightLikeTask;
import com.calvofen.paint.view.paint.MediaFileUtils;
import com.calvofen.paint.view.paint.MediaStoreSaveCallback;
import com.calvofen.paint.view.paint.PaintDataManager;
import com.calvofen.paint.view.paint.PaintDownloadCallback;
import com.calvofen.paint.view.paint.PaintPath;
import com.calvofen.paint.view.paint.PermissionCallback;
import com.calvofen.paint.view.paint.PermissionRequest;
import com.calvofen.paint.view.paint.PhotoSavedRunnable;
import com.calvofen.paint.view.paint.PhotoShareClickListener;
import com.calvofen.paint.view.paint.RateDialogListener;
import com.calvofen.paint.view.paint.RateHelper;
import com.calvofen.paint.view.paint.RewardedAdManager;
import com.calvofen.paint.view.paint.RewardedLoadListener;
import com.calvofen.paint.view.paint.RewardedShowListener;
import com.calvofen.paint.view.paint.RewardedShowRequest;
import com.calvofen.paint.view.paint.RibbonAnimationListener;
import com.calvofen.paint.view.paint.SaveImageAction;
import com.calvofen.paint.view.paint.SavePaintDataTask;
import com.calvofen.paint.view.paint.ShareColorView;
import com.calvofen.paint.view.paint.ShareMasterView;
import com.calvofen.paint.view.paint.ShareOffsetChangedListener;
import com.calvofen.paint.view.paint.ShareSvgLineView;
import com.calvofen.paint.view.paint.StatusBarUtils;
import com.calvofen.paint.view.paint.SvgDocument;
import com.calvofen.paint.view.paint.TransformUpdateListener;
import com.calvofen.paint.view.paint.VideoExportThread;
import com.calvofen.paint.view.paint.VideoShareClickListener;
import com.calvofen.paint.view.widget.DownloadingView;
import com.calvofen.paint.view.widget.SquareCardView;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hzy.lib7z.Z7Extractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen with two layouts in one window: layout_edit for painting and layout_share for the
 * finished picture, toggled by visibility, with view_download covering both while the page
 * downloads or loads.
 */
public class EditActivity extends BaseActivity {
    /**
     * The four suggestion cards map to 1 to 4 in onViewClicked, and card N opens mightLikePaths
     * entry N minus 1.
     */
    @BindView(R.id.cvPaint1)
    public SquareCardView mCvPaint1;
    @BindView(R.id.cvPaint2)
    public SquareCardView mCvPaint2;
    @BindView(R.id.cvPaint3)
    public SquareCardView mCvPaint3;
    @BindView(R.id.cvPaint4)
    public SquareCardView mCvPaint4;
    @BindView(R.id.lyPaint34)
    public LinearLayout mLyPaint34;
    @BindView(R.id.lyCopy)
    public LinearLayout mLyCopy;
    @BindView(R.id.lyMightLike)
    public LinearLayout mLyMightLike;
    /**
     * Banner container, paused, resumed and destroyed together with the activity lifecycle.
     */
    @BindView(R.id.adBanner)
    public FrameLayout mAdBanner;
    @BindView(R.id.shareMasterView)
    public ShareMasterView mShareMasterView;
    @BindView(R.id.shareColorView)
    public ShareColorView mShareColorView;
    @BindView(R.id.shareSvgLineView)
    public ShareSvgLineView mShareSvgLineView;
    @BindView(R.id.ivShareBack)
    public ImageView mIvShareBack;
    @BindView(R.id.ivHome)
    public ImageView mIvHome;
    @BindView(R.id.ivPlay)
    public ImageView mIvPlay;
    @BindView(R.id.ivRibbon)
    public ImageView mIvRibbon;
    @BindView(R.id.ivSave)
    public ImageView mIvSave;
    @BindView(R.id.ivShareFb)
    public ImageView mIvShareFb;
    @BindView(R.id.ivShareIns)
    public ImageView mIvShareIns;
    @BindView(R.id.ivShareMore)
    public ImageView mIvShareMore;
    @BindView(R.id.tvDate)
    public TextView mTvDate;
    @BindView(R.id.layout_share)
    public RelativeLayout mLyShare;
    /**
     * Loading overlay; while it is visible, onBackPressed treats the screen as still loading and
     * onResume may restart a cancelled load.
     */
    @BindView(R.id.view_download)
    public DownloadingView mViewDownload;
    /**
     * Shows filled count over total count, set by updateStepCount.
     */
    @BindView(R.id.tvStep)
    public TextView mTvStep;
    @BindView(R.id.ivTick)
    public ImageView mIvTick;
    @BindView(R.id.ivTips)
    public ImageView mIvTips;
    /**
     * Shows the drawable for the remaining tip count, or the ad or empty icon when none remain.
     */
    @BindView(R.id.ivTipsTime)
    public ImageView mIvTipsTime;
    /**
     * The tips background and the zoom button always change visibility together through
     * setTipsVisible.
     */
    @BindView(R.id.ivTipsBg)
    public ImageView mIvTipsBg;
    @BindView(R.id.ivZoom)
    public ImageView mIvZoom;
    @BindView(R.id.rvSelectColor)
    public RecyclerView mRvSelectColor;
    /**
     * The five drawing layers below are initialised in onPostExecute and moved as one by
     * translateEditViews so they stay aligned.
     */
    @BindView(R.id.editMasterView)
    public EditMasterView mEditMasterView;
    @BindView(R.id.editColorView)
    public EditColorView mEditColorView;
    @BindView(R.id.editTempView)
    public EditTempView mEditTempView;
    @BindView(R.id.editNumView)
    public EditNumView mEditNumView;
    @BindView(R.id.editSvgLineView)
    public EditSvgLineView mEditSvgLineView;
    /**
     * Holds the current scale and matrix translation that animateTransform starts from.
     */
    @BindView(R.id.editTouchView)
    public EditTouchView mEditTouchView;
    @BindView(R.id.ivEditBack)
    public ImageView mIvEditBack;
    @BindView(R.id.layout_edit)
    public RelativeLayout mLyEdit;

    /**
     * Expanded without animation each time the share screen opens.
     */
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsingLayout)
    public CollapsingToolbarLayout mCollapsingLayout;

    /**
     * Scrolled back to the top each time the share screen opens.
     */
    @BindView(R.id.layout_scroll)
    public NestedScrollView mScrollLayout;

    // 颜色选择索引
    public int selectedColorIndex;
    // 颜色选择值
    public int selectedColor;
    /**
     * Its selectedPos keeps the adapter position, while getRealPosition maps that position to an
     * index into colorValues.
     */
    public SelectColorAdapter colorAdapter;
    /**
     * Color values in the sorted order of SelectColorData, so an index here matches the bar's
     * order.
     */
    public ArrayList<Integer> colorValues;
    // 是否进入分享界面
    public boolean isShareMode = false;
    /**
     * Key for every file and download path of the page; an empty value makes onCreate finish at
     * once.
     */
    public String paintShortPath;
    /**
     * Set by loadPaintData; saveProgress reads its status and then cancels it, and onResume
     * restarts it when it was cancelled while the overlay still showed.
     */
    public AsyncTask<Void, Void, Void> loadTask;
    // 是否正在下载图纸
    public boolean isDownloading = false;
    /**
     * Message 1 is the download timeout, and messages 1 and 2 both lead to the failure view.
     */
    public Handler downloadHandler;
    // 是否重新开始模式
    public boolean isRestartMode = false;
    /**
     * Built once, the first time a completed page opens the share screen, and reused afterwards.
     */
    public FrameAnimator ribbonAnimator;
    public List<String> mightLikePaths;

    // 颜色的完成情况
    public ArrayList<Boolean> colorFilled;
    // 动画
    public AlphaAnimation alphaAnimation;

    /**
     * Default value and comparison value for the stored rate_times counter.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Null until LoadPaintTask builds it on the background thread; onPostExecute finishes the
     * activity when it is still null.
     */
    public PaintDataManager paintData;

    /**
     * Created once on the first video export and reused for later exports in the same activity.
     */
    public VideoPercentDialog videoDialog;
    /**
     * Save target and file type kept across a permission request so onActivityResult can repeat
     * the save; saveImage resets both to 0.
     */
    public int pendingTarget, pendingType;

    /**
     * When not null, a rewarded ad can be shown; the tips button and updateTipsIcon choose their
     * path by this.
     */
    public RewardedAd rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        // Set up the status bar before measuring it, because the toolbar's minimum height is based
        // on the status bar height.
        StatusBarUtils.setupStatusBar(this);
        //设置collapsingLayout最小高度为状态栏高度+48dp
        final CollapsingToolbarLayout collapsingLayout = findViewById(R.id.collapsingLayout);
        // For example, a 63 px status bar plus 48 dp at density 2.625 (126 px) gives a minimum
        // height of 189 px.
        collapsingLayout.setMinimumHeight(StatusBarUtils.getStatusBarHeight(this)
                + CommonUtils.dp2px(this, 48.0f));
        final View decorView = getWindow().getDecorView();
        // Posting defers the work until the decor view has been attached and laid out.
        decorView.post(new DecorViewRunnable(this, decorView));

        // The overlay starts spinning before the path is known; both the download and the
        // local-load branch later hide it.
        mViewDownload.startLoading();
        // Saved state wins over the intent, so recreation reopens the same page in the same mode.
        if (savedInstanceState != null) {
            paintShortPath = savedInstanceState.getString("PAINT_SHORT_PATH");
            isShareMode = savedInstanceState.getBoolean("IS_SHARE_MODE", false);
            isRestartMode = savedInstanceState.getBoolean("IS_RESTART_MODE", false);
        } else if (getIntent() != null) {
            paintShortPath = getIntent().getStringExtra("PAINT_SHORT_PATH");
            isShareMode = getIntent().getBooleanExtra("IS_SHARE_MODE", false);
            isRestartMode = getIntent().getBooleanExtra("IS_RESTART_MODE", false);
        }

        // A missing path finishes the screen without registering with EventBus or starting any
        // work.
        if (!TextUtils.isEmpty(paintShortPath)) {
            // 注册消息接收器
            EventBus.getDefault().register(this);

            // When the archive is already present, loading begins at once; otherwise the
            // COMPLETE_DOWNLOAD_ZIP event starts the load after the download.
            if (AppUtils.INSTANCE.isPaintDownloaded(paintShortPath)) {
                // 已下载，读取本地数据
                loadPaintData();
            } else {
                // 未下载，下载该图纸
                downloadPaint();
            }
        } else {
            finish();
        }

        Analytics.logEvent(this, "edit_page", "activity_open");
    }

    @Override
    public void onDestroy() {
        // Removes the pending timeout so it cannot show the failure view after the screen is gone.
        if (downloadHandler != null) {
            downloadHandler.removeMessages(1);
        }
        if (mAdBanner != null) {
            BannerAdManager.INSTANCE.destroy(mAdBanner);
        }
        if (mEditMasterView != null) {
            // sMasterBmp is static, so it is recycled and cleared here, otherwise the bitmap would
            // outlive this activity.
            if (EditMasterView.sMasterBmp != null) {
                EditMasterView.sMasterBmp.recycle();
                EditMasterView.sMasterBmp = null;
            }
        }
        if (mEditTempView != null) {
            // The fill animator is ended before it is dropped, so no update runs against bitmaps
            // recycled below.
            if (mEditTempView.fillAnimator != null && mEditTempView.fillAnimator.isRunning()) {
                mEditTempView.fillAnimator.end();
                mEditTempView.fillAnimator = null;
            }
        }
        if (mEditColorView != null) {
            if (mEditColorView.colorCanvas != null) {
                // Canvases are detached from their bitmaps before those bitmaps are recycled.
                mEditColorView.colorCanvas.setBitmap(null);
            }
            if (mEditColorView.bmpColored != null) {
                mEditColorView.bmpColored.recycle();
                mEditColorView.bmpColored = null;
            }
        }
        if (mEditSvgLineView != null) {
            if (mEditSvgLineView.lineBitmap != null) {
                mEditSvgLineView.lineBitmap.recycle();
                mEditSvgLineView.lineBitmap = null;
            }
        }
        if (mShareMasterView != null) {
            if (mShareMasterView.masterBitmap != null) {
                mShareMasterView.masterBitmap.recycle();
                mShareMasterView.masterBitmap = null;
            }
        }
        if (mShareColorView != null) {
            if (mShareColorView.colorCanvas != null) {
                mShareColorView.colorCanvas.setBitmap(null);
            }
            if (mShareColorView.colorBitmap != null) {
                mShareColorView.colorBitmap.recycle();
                mShareColorView.colorBitmap = null;
            }
        }
        if (mShareSvgLineView != null) {
            if (mShareSvgLineView.lineBitmap != null) {
                mShareSvgLineView.lineBitmap.recycle();
                mShareSvgLineView.lineBitmap = null;
            }
        }
        // Empties the shared paint data's collections and bitmaps, which every edit and share view
        // reads from.
        if (paintData != null) {
            paintData.colorAreaSets.clear();
            paintData.drawnAreas.clear();
            paintData.drawnColors.clear();
            if (paintData.linePicture != null) {
                paintData.linePicture = null;
            }
            if (paintData.masterBitmap != null) {
                paintData.masterBitmap.recycle();
                paintData.masterBitmap = null;
            }
        }
        // 注销消息接收器
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Requests a collection after releasing the large bitmaps.
        System.gc();
    }

    //暂停时保存进度
    @Override
    public void onPause() {
        // saveProgress runs before super.onPause and writes the current state; it also cancels an
        // unfinished loadTask, which onResume then restarts.
        saveProgress();
        super.onPause();
        if (mAdBanner != null) {
            BannerAdManager.INSTANCE.pause(mAdBanner);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A load that onPause cancelled before it finished never reaches onPostExecute, so it
        // starts again here.
        if (loadTask != null && loadTask.isCancelled() && mViewDownload.getVisibility() == View.VISIBLE) {
            loadPaintData();
        }
        // The banner resumes after the possible reload so ad work does not delay the page load.
        if (mAdBanner != null) {
            BannerAdManager.INSTANCE.resume(mAdBanner);
        }
    }

    /**
     * Single click handler for every bound button; each case logs its event and delegates to a
     * helper.
     */
    @OnClick({R.id.cvPaint1, R.id.cvPaint2, R.id.cvPaint3, R.id.cvPaint4, R.id.ivDownloadBack, R.id.ivPlay, R.id.ivShareMore, R.id
            .ivShareFb, R.id.ivShareIns, R.id.lyCopy,
            R.id.ivEditBack, R.id.ivTips, R.id.ivTick, R.id.ivZoom, R.id.ivShareBack, R.id.ivSave, R.id.tvRetry, R.id.ivHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back buttons log the same event and go through onBackPressed, so cancelling a
            // download and returning from share to edit apply to them.
            case R.id.ivDownloadBack:
            case R.id.ivEditBack: {
                Analytics.logEvent(this, "edit_page", "back");
                onBackPressed();
                break;
            }
            case R.id.ivPlay: {
                Analytics.logEvent(this, "share_activity", "replay_click");
                // Replay hides the play button and restarts the share-view replay.
                hidePlayButton();
                break;
            }
            case R.id.ivShareBack: {
                onBackPressed();
                break;
            }
            case R.id.ivSave: {
                // Target code 0 means save to the device; 1 to 3 are the share targets below.
                showShareDialog(0);
                break;
            }
            case R.id.ivTick: {
                String imgName = paintShortPath;
                // A special page's name drops its last four characters and gains a suffix, so
                // "abc.xyz" is logged as "abc(special).png".
                if (DataBean.isSpecial(imgName)) {
                    imgName = imgName.substring(0, imgName.length() - 4) + "(special).png";
                }
                Analytics.logEvent(this, "pic_complete", imgName);
                // Progress is written first, so the share screen that the rate dialog leads to
                // shows the latest fills.
                saveProgress();
                checkRateDialog(0);
                break;
            }
            case R.id.ivTips: {
                // Tips do nothing while the color bar is locked or the selected color is already
                // finished.
                if (!colorAdapter.isLocked && !paintData.colorFinishedList.get(selectedColorIndex)) {
                    int tipsTimes = CommonUtils.getInt(this, "TIPS_COUNT", 0);
                    // Consumes one stored tip; with no tips left, the else branch below offers a
                    // rewarded ad instead.
                    if (tipsTimes > 0) {
                        AppUtils.INSTANCE.putInt(this, "TIPS_COUNT", tipsTimes - 1);
                        setTipsVisible(true);
                        // 找到当前颜色的图纸数据
                        ConcurrentHashMap<Integer, ColorAreaSet> areas = paintData.colorAreaSets;
                        // Key 1 stays as the fallback if no set matches the selected color.
                        int key = 1;
                        for (Integer integer : areas.keySet()) {
                            // ColorAreaSet indices start at 1 while selectedColorIndex starts at
                            // 0, so selected index 2 matches the set with colorIndex 3.
                            if (selectedColorIndex + 1 == areas.get(integer).getColorIndex()) {
                                key = integer;
                                break;
                            }
                        }
                        ArrayList<ColorArea> colorLabelList = areas.get(key).getAreas();
                        int centerX = 0, topY = 0, size = 0;
                        // The first undrawn area in list order becomes the zoom target, and its
                        // number data gives the center, top and size.
                        for (ColorArea colorLabel : colorLabelList) {
                            // 找到第一个没填充的区域
                            if (!colorLabel.isDrawn()) {
                                centerX = colorLabel.getNumData().getCenterX();
                                topY = colorLabel.getNumData().getTopY();
                                size = colorLabel.getNumData().getSize();
                                break;
                            }
                        }
                        // A size still at 0 means no undrawn area was found; then the tip is
                        // counted but no zoom happens.
                        if (size != 0) {
                            // Type 1 zooms so the area is about 80 px across on screen; see
                            // animateTransform.
                            animateTransform(1, centerX, topY, size);
                            updateTipsIcon();
                        }

                        Analytics.logEvent(this, "edit_page", "tip_use");
                    } else {
                        if (rewardedAd != null) {
                            //show ad
                            RewardedAdManager.INSTANCE.show(this, new RewardedShowRequest(
                                    RewardedAdManager.INSTANCE.getConfig().adUnit,
                                    "Reward_Tips", false), new RewardedShowListener(this)
                            );

                            Analytics.logEvent(this, "edit_page", "ad_show");
                            // Marks an ad as on screen and counts the showing.
                            MyApp.isShowingAd = true;
                            AdShowCounter.Holder.INSTANCE.recordShow();

                            Analytics.logEvent(this, "edit_page", "tip_ad");
                        } else {
                            //cache ad
                            RewardedAdManager.INSTANCE.load(this, AdUnitIds.REWARDED, false, new RewardedLoadListener(this));

                            Toast.makeText(this, R.string.edit_no_ad_pls_wait, Toast.LENGTH_SHORT).show();
                            Analytics.logEvent(this, "edit_page", "tip_0");
                        }

                    }
                }
                break;
            }
            case R.id.ivZoom: {
                // Zoom hides the tips overlay and animates back to the whole-page view (type 2).
                setTipsVisible(false);
                animateTransform(2, -1, -1, -1);
                Analytics.logEvent(this, "edit_page", "zoom");
                break;
            }
            case R.id.tvRetry: {
                // Retry restarts the spinner and the whole download, which creates a fresh timeout
                // handler.
                mViewDownload.startLoading();
                downloadPaint();
                break;
            }
            case R.id.ivHome: {
                // The screen finishes after the interstitial callback whether or not the ad was
                // shown.
                InterstitialAdManager.getInstance().show(this, "Inter_ShareExit", new InterstitialCallback() {
                    @Override
                    public void onFinished(boolean isSuccess) {
                        EditActivity.this.finish();
                    }
                });
                break;
            }
            case R.id.cvPaint1: {
                onMightLikeClicked(1);
                break;
            }
            case R.id.cvPaint2: {
                onMightLikeClicked(2);
                break;
            }
            case R.id.cvPaint3: {
                onMightLikeClicked(3);
                break;
            }
            case R.id.cvPaint4: {
                onMightLikeClicked(4);
                break;
            }
            case R.id.lyCopy: {
                Analytics.logEvent(this, "share_activity", "hashtag_click");
                // Copies the share message and the app's store page address, built from the
                // package name, as plain text.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null,
                        getString(R.string.share_copy_msg, getString(R.string.share_app_mark)) +
                                " https://play.google.com/store/apps/details?id=" + getPackageName()));
                Toast.makeText(this, R.string.share_copy_done, Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.ivShareFb: {
                String packageName = "facebook.katana";
                // An app counts as installed only when the lookup returns a non-empty package
                // name.
                String appPackageName = AppUtils.INSTANCE.getInstalledPackage(this, packageName);
                boolean isInstalled = appPackageName != null && !"".equals(appPackageName);
                if (isInstalled) {
                    //分享功能
                    showShareDialog(1);
                } else {
                    Toast.makeText(this, getString(R.string.share_no_app_installed), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.ivShareIns: {
                String packageName = "instagram.android";
                String appPackageName = AppUtils.INSTANCE.getInstalledPackage(this, packageName);
                boolean isInstalled = appPackageName != null && !"".equals(appPackageName);
                if (isInstalled) {
                    //分享功能
                    showShareDialog(2);
                } else {
                    Toast.makeText(this, getString(R.string.share_no_app_installed), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.ivShareMore: {
                // Target code 3 shares through any other app.
                showShareDialog(3);
                break;
            }
        }
    }

    /**
     * While the overlay is visible, back cancels an active download, removes the partial archive
     * and finishes; from a share layout opened after editing, it returns to the edit layout
     * instead.
     */
    @Override
    public void onBackPressed() {
        // 正在下载时取消下载
        if (mViewDownload.getVisibility() == View.VISIBLE) {
            if (isDownloading) {
                if (downloadHandler != null) {
                    downloadHandler.removeMessages(1);
                }
                // All network requests are cancelled, so the download callback cannot finish after
                // the partial file is removed.
                OkHttp.getInstance().cancelAll();
                // 删除未下载完成的zip包
                File file = new File(PaintPath.getZipPath(paintShortPath));
                if (file.exists()) {
                    file.delete();
                }
                mViewDownload.stopLoading();
            }
        } else if (mLyShare.getVisibility() == View.VISIBLE && !isShareMode) {
            mLyEdit.setVisibility(View.VISIBLE);
            mLyShare.setVisibility(View.INVISIBLE);
            return;
        }
        finish();
    }

    // 执行缩放平移动画
    public final void animateTransform(int type, int x, int y, int size) {
        final float startScale, startSvgLineTransX, startSvgLineTransY;
        startScale = mEditTouchView.getScale();
        startSvgLineTransX = mEditTouchView.getScaleMatrixTransX();
        startSvgLineTransY = mEditTouchView.getScaleMatrixTransY();
        boolean isShouldAnimate = true;

        float endScale;

        // 平移值
        float endSvgLineTransX = 0, endSvgLineTransY = 0;
        // 选中区域放大
        if (type == 1) {
            // Scales so an area of the given size becomes 80 px wide: size 20 gives 4.0, and the
            // result is clamped to the page's minimum and maximum scale.
            endScale = 80.0f / size;
            if (endScale > paintData.maxScale) {
                endScale = paintData.maxScale;
            } else if (endScale < paintData.minScale) {
                endScale = paintData.minScale;
            }
            // Centers x horizontally; for example, a 1080 px wide screen, x 200 and scale 4 give
            // 540 − 800 = −260.
            endSvgLineTransX = getResources().getDisplayMetrics().widthPixels / 2.0f - x * endScale;
            // Places y at three eighths of the touch view's height, raised a further 40 px.
            endSvgLineTransY = mEditTouchView.getHeight() * 3.0f / 8.0f - y * endScale - 40;
        }
        // 全图显示
        else if (type == 2) {
            // The whole-page view uses the minimum scale, limited by the maximum, and returns to
            // the initial translation stored in paintData.
            endScale = paintData.minScale;
            if (endScale > paintData.maxScale) {
                endScale = paintData.maxScale;
            }
            endSvgLineTransX = paintData.initTransX;
            endSvgLineTransY = paintData.initTransY;
        }
        // 默认大小
        else {
            endScale = 1;
        }

        ValueAnimator scaleAnimator = new ValueAnimator();
        // Exact float equality with the current state skips the animation, so the touch view is
        // left untouched.
        if (startScale == endScale && startSvgLineTransX == endSvgLineTransX && startSvgLineTransY == endSvgLineTransY) {
            isShouldAnimate = false;
        }

        if (isShouldAnimate) {
            // The animator runs from 1 down to 0, and the listener receives both end and start
            // values to work out each frame's transform.
            scaleAnimator.setFloatValues(1.0f, 0.0f);
            scaleAnimator.addUpdateListener(new TransformUpdateListener(this, endScale, startScale
                    , endSvgLineTransX, startSvgLineTransX, endSvgLineTransY, startSvgLineTransY));
            scaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The line view is flagged as operating only for the duration of the
                    // animation.
                    mEditSvgLineView.setIsOperating(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mEditSvgLineView.setIsOperating(false);
                }
            });
            // Runs for 400 ms with an ease-in and ease-out curve.
            scaleAnimator.setDuration(400);
            scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimator.start();
        }
    }

    // 选择新颜色
    public final void selectColor(int position) {
        // 选择位置
        final int realPosition = colorAdapter.getRealPosition(position);
        if (colorValues == null || colorValues.size() - 1 < realPosition || realPosition < 0) {
            return;
        }

        // 获取选中的颜色
        final int colorValue = colorValues.get(realPosition);
        // 更新底部选择控制
        colorAdapter.isChanged = true;
        colorAdapter.needAnim = true;
        // The previous position is kept before being overwritten, so the adapter can animate both
        // the old and new selection.
        colorAdapter.lastSelectedPos = colorAdapter.selectedPos;
        colorAdapter.selectedPos = position;
        colorAdapter.notifyDataSetChanged();
        // 刷新TempView
        mEditTempView.setFillColorPaint(new FillColorPaint(colorValue));

        // 记录选中的颜色
        selectedColor = colorValue;
        selectedColorIndex = realPosition;

        mEditTempView.invalidate();
        mEditColorView.invalidate();
        // 如果当前正在自动跳转颜色，中断
        if (mEditTouchView.isJumping) {
            mEditTouchView.setJumpColorInterrupt(true);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both views' space in the layout.
     */
    public final void setTipsVisible(boolean isShow) {
        if (isShow) {
            mIvTipsBg.setVisibility(View.VISIBLE);
            mIvZoom.setVisibility(View.VISIBLE);
        } else {
            mIvTipsBg.setVisibility(View.INVISIBLE);
            mIvZoom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A stored value of -1 means the counter was never set, so it starts at 10 tips and the icon
     * becomes edit_tips_10.
     */
    public void updateTipsIcon() {
        int remainTimes = CommonUtils.getInt(this, "TIPS_COUNT", -1);
        int tipsResId;
        if (remainTimes == -1) {
            remainTimes = 10;
            AppUtils.INSTANCE.putInt(this, "TIPS_COUNT", remainTimes);

            tipsResId = AppUtils.INSTANCE.getDrawableId(this, "edit_tips_" + remainTimes);
        } else if (remainTimes == 0) {
            if (rewardedAd != null) {
                tipsResId = AppUtils.INSTANCE.getDrawableId(this, "edit_tips_ad");
            } else {
                tipsResId = AppUtils.INSTANCE.getDrawableId(this, "edit_tips_0");
            }
        } else {
            tipsResId = AppUtils.INSTANCE.getDrawableId(this, "edit_tips_" + remainTimes);
        }
        mIvTipsTime.setImageResource(tipsResId);
    }

    /**
     * Shows the tick once any area is filled and writes the step text, for example 12 of 40 as
     * "12/40".
     */
    public final void updateStepCount() {
        int finishedTimes = paintData.getFilledCount();
        if (finishedTimes > 0) {
            mIvTick.setVisibility(View.VISIBLE);
        } else {
            mIvTick.setVisibility(View.INVISIBLE);
        }
        int maxTimes = paintData.totalCount;
        StringBuilder sb = new StringBuilder(finishedTimes + "/" + maxTimes);
        mTvStep.setText(sb);
        // 全部完成时缩放到全图
        if (finishedTimes == maxTimes) {
            animateTransform(2, -1, -1, -1);
        }

    }

    /**
     * Entry point for reading the downloaded page, used by onCreate, onResume and the
     * download-complete event; it clears download state before starting LoadPaintTask.
     */
    public final void loadPaintData() {
        // 绘画状态置为非图片下载进行状态
        isDownloading = false;
        // 删除image下载执行的Handler事件
        if (downloadHandler != null) {
            // Removing message 1 stops the 25 second timeout from showing the failure view after a
            // successful download.
            downloadHandler.removeMessages(1);
        }
        // 停止网络请求
        OkHttp.getInstance().cancelAll();

        // 读取绘图数据
        loadTask = new LoadPaintTask().execute();
    }

    /**
     * Starts the archive download, with a main-thread handler acting as a timeout and failure
     * path.
     */
    @SuppressLint("HandlerLeak")
    public final void downloadPaint() {
        // The handler takes the current thread's looper, so its messages run on the main thread.
        downloadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 下载超时错误
                if (msg.what == 1 || msg.what == 2) {
                    this.removeMessages(2);
                    this.removeMessages(1);
                    // 停止网络请求
                    OkHttp.getInstance().cancelAll();
                    // 删除未下载完成的zip包
                    File file = new File(PaintPath.getZipPath(paintShortPath));
                    if (file.exists()) {
                        file.delete();
                    }
                    mViewDownload.stopLoading();
                    // 显示网络错误提示
                    mViewDownload.setVisibility(View.VISIBLE);
                    mViewDownload.mIvLoading.setVisibility(View.INVISIBLE);
                    mViewDownload.mLyFail.setVisibility(View.VISIBLE);
                }
            }
        };
        // 绘画状态置为图片下载进行状态
        isDownloading = true;
        // 请求网络下载图片
        final PaintPath paint = new PaintPath(this.paintShortPath);
        // The URL is the base URL, then the page folder, then the page name plus ".7z"; the file
        // is written under the paint directory's folder of the same name.
        final String url = MyApp.paintUrl + paint.folder + "/"
                + paint.name + ".7z";
        OkHttp.getInstance().downloadFile(url, MyApp.paintDir + "/" + paint.folder, new PaintDownloadCallback(this));
        // 检测超时
        downloadHandler.sendEmptyMessageDelayed(1, 25000);
    }

    /**
     * Source 0 comes after finishing a page and always ends on the share screen; source 1 comes
     * after a local save and only may show the rating dialog.
     */
    public final void checkRateDialog(int from) {
        if (from == 0) {
            //完成作品后
            if (paintData.getFilledCount() >= paintData.totalCount
                    && CommonUtils.canShowRate(this)
                    && CommonUtils.getInt(this, "rate_times", ZERO_VALUE) == ZERO_VALUE) {
                // 首次完成，弹出评分框
                AppDialog.Builder builder = new AppDialog.Builder(this);
                builder.customLayout(R.layout.dialog_rate, false);
                final RateDialog rateDialog = new RateDialog(builder, new RateDialogListener() {
                    @Override
                    public void onClose() {
                        // Each close adds one to rate_times; from 2 on the user is treated as
                        // rated, so closing at completion and again after a save stops further
                        // prompts.
                        int rateTimes = CommonUtils.getInt(EditActivity.this, "rate_times", ZERO_VALUE);
                        rateTimes += 1;
                        AppUtils.INSTANCE.putInt(EditActivity.this, "rate_times", rateTimes);
                        if (rateTimes >= 2) {
                            RateHelper.onRated(EditActivity.this);
                        }
                        // Closing and submitting both continue to the share screen, just as the
                        // branch without a dialog does.
                        showShareScreen();
                    }

                    @Override
                    public void onSubmit() {
                        RateHelper.onRated(EditActivity.this);
                        showShareScreen();
                    }
                });
                rateDialog.show();
            } else {
                showShareScreen();
            }
        } else if (from == 1) {
            //保存作品后
            if (CommonUtils.canShowRate(this)
                    && !CommonUtils.getBoolean(this, "has_rated", false)
                    && CommonUtils.getInt(this, "rate_times", ZERO_VALUE) == 1) {
                AppDialog.Builder builder = new AppDialog.Builder(this);
                builder.customLayout(R.layout.dialog_rate, false);
                final RateDialog rateDialog = new RateDialog(builder, new RateDialogListener() {
                    @Override
                    public void onClose() {
                        int rateTimes = CommonUtils.getInt(EditActivity.this, "rate_times", ZERO_VALUE);
                        rateTimes += 1;
                        AppUtils.INSTANCE.putInt(EditActivity.this, "rate_times", rateTimes);
                        if (rateTimes >= 2) {
                            RateHelper.onRated(EditActivity.this);
                        }
                    }

                    @Override
                    public void onSubmit() {
                        RateHelper.onRated(EditActivity.this);
                    }
                });
                rateDialog.show();
            }
        }
    }

    /**
     * Opens the photo or video choice dialog; the from code only changes the title and is passed
     * to both click listeners.
     */
    public final void showShareDialog(int from) {
        View contentView = View.inflate(this, R.layout.dialog_share, null);
        AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.customView(contentView, false);
        AppDialog shareDialog = new AppDialog(builder);
        shareDialog.show();
        // Window attributes are changed after show, so the dialog window already exists.
        WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
        // 设置宽度为屏幕宽度的0.7416667倍
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7416667f);

        // 应用更新后的布局参数
        shareDialog.getWindow().setAttributes(params);
        // 透明背景
        shareDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvMode = contentView.findViewById(R.id.tvMode);
        LinearLayout lyVideo = contentView.findViewById(R.id.lyVideo);
        ImageView ivVideo = contentView.findViewById(R.id.ivVideo);
        LinearLayout lyPhoto = contentView.findViewById(R.id.lyPhoto);
        ImageView ivPhoto = contentView.findViewById(R.id.ivPhoto);

        if (from == 0) {
            tvMode.setText(R.string.share_save);
        } else {
            tvMode.setText(R.string.nav_share);
        }

        // Each listener keeps from and the dialog, so it can close the dialog and start the
        // matching export.
        final VideoShareClickListener videoClick = new VideoShareClickListener(this, from, shareDialog);
        final PhotoShareClickListener photoClick = new PhotoShareClickListener(this, from, shareDialog);

        lyVideo.setOnClickListener(videoClick);
        ivVideo.setOnClickListener(videoClick);
        lyPhoto.setOnClickListener(photoClick);
        ivPhoto.setOnClickListener(photoClick);

        // Applies the press effect to both icons.
        ClickEffectUtils.apply(ivVideo, ivPhoto);
    }

    //保存进度
    public final void saveProgress() {
        // 非下载、非分享模式下
        if (!isDownloading && !isShareMode) {
            // Buffered touches are flushed and replayed as fills into the color view, and the list
            // is cleared so they are not applied twice.
            mEditTempView.flushTouch();
            ArrayList<Point> points = mEditTempView.getTouchPointList();
            if (points != null && points.size() != 0) {
                int count = points.size();
                for (int i = 0; i < count; i++) {
                    int x = points.get(i).x;
                    int y = points.get(i).y;
                    mEditColorView.fillAt(x, y);
                }
                points.clear();
            }
            boolean isFinished = false;
            // Completion is read before the cancel below, so a finished load still counts as
            // finished.
            if (loadTask != null) {
                isFinished = (loadTask.getStatus() == AsyncTask.Status.FINISHED);
            }

            if (loadTask != null) {
                // The load is cancelled here; onResume restarts it if the overlay is still
                // showing.
                loadTask.cancel(true);
            }
            // 重新开始模式，或加载完成且已有进度时保存
            if (isRestartMode || isFinished && paintData != null && paintData.getFilledCount() != 0) {
                if (mEditColorView != null && getColoredBitmap() != null) {
                    // 合成底图、上色图和线稿，得到1：1大小的图片
                    Bitmap bmpCombine = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels,
                            getResources().getDisplayMetrics().widthPixels, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bmpCombine);
                    if (paintData.hasMaster) {
                        canvas.drawBitmap(paintData.masterBitmap, null,
                                new Rect(0, 0, bmpCombine.getWidth(), bmpCombine.getHeight()), new Paint());
                    }
                    canvas.drawBitmap(getColoredBitmap(),
                            new Rect(0, 0, getColoredBitmap().getWidth(), getColoredBitmap().getHeight()),
                            new Rect(0, 0, bmpCombine.getWidth(), bmpCombine.getHeight()), null);
                    canvas.drawPicture(paintData.linePicture, new Rect(0, 0, bmpCombine.getWidth(), bmpCombine.getHeight()));
                    // Path type 2 receives the full image and type 3 the half-size thumbnail, for
                    // example 540 × 540.
                    BitmapSaver.save(AppUtils.INSTANCE.getPaintImagePath(this, paintShortPath, 2),
                            bmpCombine);
                    // 得到缩略图
                    Bitmap bmpThumb = null;
                    if (bmpCombine != null) {
                        Matrix matrix = new Matrix();
                        matrix.setScale(0.5f, 0.5f);
                        bmpThumb = Bitmap.createBitmap(bmpCombine, 0, 0, bmpCombine.getWidth(),
                                bmpCombine.getHeight(), matrix, true);
                    }
                    BitmapSaver.save(AppUtils.INSTANCE.getPaintImagePath(this, paintShortPath, 3),
                            bmpThumb);

                    // 回收图片
                    if (bmpCombine != null) {
                        // Both bitmaps are recycled only after they have been written.
                        bmpCombine.recycle();
                    }
                    if (bmpThumb != null) {
                        bmpThumb.recycle();
                    }

                    // 保存数据库
                    GreenDaoUtils.getExecutors().execute(new SavePaintDataTask(paintData));

                    // 通知进度已更新
                    EventBus.getDefault().post(new MsgBean("updatePaintData", paintData.paintBean));
                }
            }
        }
    }

    /**
     * Returns the color view's working bitmap, which saveProgress and the temp view's size setup
     * use.
     */
    public Bitmap getColoredBitmap() {
        return mEditColorView.getBmpColored();
    }

    /**
     * Fills and shows the share layout and prepares fresh file names for this share session.
     */
    public final void showShareScreen() {
        Analytics.logEvent(this, "share_activity", "share_activity_open");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH);
        mTvDate.setText(getString(R.string.share_copy3) + sdf.format(new Date(System.currentTimeMillis())));
        // 重建分享缓存目录，生成本次分享的文件名
        File shareDir = new File(MyApp.instance.getExternalCacheDir(), "share_gallery");
        if (shareDir.exists()) {
            MediaFileUtils.deleteRecursively(shareDir);
        }
        shareDir.mkdirs();
        paintData.shareDir = shareDir.getAbsolutePath() + "/";
        SimpleDateFormat nameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
        // One timestamp in the form yyyyMMdd_HHmmss names the photo, the video and the temporary
        // video of this session.
        String time = nameFormat.format(new Date(System.currentTimeMillis()));
        paintData.photoName = time + "_photo.png";
        paintData.videoName = time + "_video.mp4";
        paintData.tempVideoName = "temp_" + time + "_video.mp4";
        try {
            // Creates the public app folder; any failure is only printed.
            File appDir = new File(Environment.getExternalStorageDirectory() + "/Number.Coloring.Book");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (paintData.hasMaster) {
            mShareMasterView.setMasterBmp(paintData.masterBitmap);
        } else {
            mShareMasterView.setVisibility(View.GONE);
        }
        // The share color view is prepared before its colors are drawn.
        mShareColorView.prepare();
        mShareColorView.drawColors();

        // An unfinished page starts the replay at once; a finished one plays the ribbon frames
        // first.
        if (paintData.getFilledCount() < paintData.totalCount) {
            hidePlayButton();
        } else {
            if (ribbonAnimator == null) {
                TypedArray ta = getResources().obtainTypedArray(R.array.share_ribbon);
                int imgAmount = ta.length();
                int[] imgResources = new int[imgAmount];
                for (int i = 0; i < imgAmount; i++) {
                    // Each frame's resource id is read from the array, with -1 for a missing
                    // entry.
                    imgResources[i] = ta.getResourceId(i, -1);
                }
                // The TypedArray is recycled once the ids have been copied out.
                ta.recycle();

                ribbonAnimator = new FrameAnimator(mIvRibbon, imgResources, 24, false);
                ribbonAnimator.animationListener = new RibbonAnimationListener(this);
            }
            ribbonAnimator.start();
        }
        // Suggestions load on the data executor, which fills what the four cards open.
        GreenDaoUtils.getExecutors().execute(new LoadMightLikeTask(this));

        // 显示图片分享布局
        mLyEdit.setVisibility(View.INVISIBLE);
        mLyShare.setVisibility(View.VISIBLE);
        mAppBarLayout.setExpanded(true, false);
        mScrollLayout.scrollTo(0, 0);
    }

    /**
     * Stops any pending animation on the play button before hiding it and replaying.
     */
    public final void hidePlayButton() {
        mIvPlay.clearAnimation();
        mIvPlay.setVisibility(View.INVISIBLE);
        mShareColorView.startReplay();
    }

    /**
     * The current screen finishes, and card i (1 to 4) opens the matching suggestion in normal
     * edit mode if that many suggestions exist.
     */
    public final void onMightLikeClicked(int i) {
        finish();
        if (i > 0) {
            Analytics.logEvent(this, "share_activity", "might_like_click");
            if (mightLikePaths.size() > i - 1) {
                start2(this, mightLikePaths.get(i - 1), false, false);
            }
        }
    }

    /**
     * One-time share setup used both after an edit load and in share mode.
     */
    public static void initShareViews(EditActivity activity) {
        activity.mShareSvgLineView.init();
        ClickEffectUtils.apply(activity.mIvShareBack, activity.mIvHome, activity.mIvPlay, activity.mIvSave,
                activity.mIvShareFb, activity.mIvShareIns, activity.mIvShareMore);
        activity.mAppBarLayout.addOnOffsetChangedListener(new ShareOffsetChangedListener(activity));
    }

    /**
     * Records the requested save so onActivityResult can repeat it; on API 33 and above it saves
     * at once, and below that it asks for external storage write permission first.
     */
    public final void checkStoragePermissionAndSave(int from, int fileType) {
        pendingTarget = from;
        pendingType = fileType;

        SaveImageAction onGranted = new SaveImageAction(this, from, fileType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onGranted.invoke();
        } else {
            PermissionRequest request =
                    new PermissionRequest(this);
            String perms = "android.permission.WRITE_EXTERNAL_STORAGE";
            // The permission is added to the request only once.
            if (!CollectionUtils.contains(request.permissions, perms)) {
                request.permissions.add(perms);
            }
            request.request(new PermissionCallback(onGranted, this));
        }
    }

    /**
     * Exports the share photo or video and sends it to the chosen target after logging the choice.
     */
    public final void saveImage(int from, int fileType) {
        /* from 0代表本地保存 1代表Facebook 2代表Instagram 3代表other
         * fileType 1代表照片 2代表视频
         */
        String imgName = paintShortPath;
        if (DataBean.isSpecial(imgName)) {
            imgName = imgName.substring(0, imgName.length() - 4) + "(special).png";
        }
        Analytics.logEvent(this, "pic_save", imgName);
        Analytics.logEvent(this, "share_activity", "share_total");
        if (fileType == 1) {
            Analytics.logEvent(this, "share_activity", "share_photo_total");
        } else if (fileType == 2) {
            Analytics.logEvent(this, "share_activity", "share_video_total");
        }
        if (from == 0) {
            Analytics.logEvent(this, "share_activity", "save_total");
        } else if (from == 1) {
            Analytics.logEvent(this, "share_activity", "facebook_total");
        } else if (from == 2) {
            Analytics.logEvent(this, "share_activity", "instagram_total");
        } else if (from == 3) {
            Analytics.logEvent(this, "share_activity", "other_total");
        }

        //重置
        pendingTarget = 0;
        pendingType = 0;
        if (fileType == 1) {
            File photoFile = new File(paintData.shareDir, paintData.photoName);
            // The photo is built only once per share session, since its name is fixed by
            // showShareScreen.
            if (!photoFile.exists()) {
                // 生成1080x1080的分享图片
                int width = paintData.width;
                int height = paintData.height;
                float scale;
                // The longer side of the page fits 1080 px; an 800 × 600 page gives a scale of
                // 1.35.
                if (width > height) {
                    scale = 1080 * 1.0f / width;
                } else {
                    scale = 1080 * 1.0f / height;
                }
                Bitmap shareBmp = Bitmap.createBitmap(1080, 1080, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(shareBmp);
                // The draw filter adds anti-aliasing and bitmap filtering to every draw on this
                // canvas.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawColor(Color.WHITE);
                // Drawing happens in page coordinates; the scale maps them onto the 1080 px
                // output.
                canvas.scale(scale, scale);
                if (paintData.hasMaster) {
                    canvas.drawBitmap(paintData.masterBitmap, new Matrix(), new Paint());
                }
                paintData.colorPainter.draw(paintData.drawnAreas, paintData.drawnColors, canvas, paintData.hasMaster);
                // The stored colored bitmap is reused when present; otherwise a blank white one of
                // page size is made, the fills are drawn onto it, and it is laid over the output.
                Bitmap colorBmp = paintData.loadColoredBitmap();
                Canvas colorCanvas;
                if (colorBmp != null) {
                    colorCanvas = new Canvas(colorBmp);
                } else {
                    colorBmp = Bitmap.createBitmap(paintData.width, paintData.height, Bitmap.Config.ARGB_4444);
                    colorCanvas = new Canvas(colorBmp);
                    colorCanvas.drawColor(Color.WHITE);
                }
                paintData.colorPainter.draw(paintData.drawnAreas, paintData.drawnColors, colorCanvas, paintData.hasMaster);
                canvas.drawBitmap(colorBmp, new Matrix(), new Paint());
                colorBmp.recycle();
                // Line art goes last so it sits on top of the fills.
                canvas.drawPicture(paintData.linePicture);
                float restoreScale = 1.0f / scale;
                // Undoing the scale lets the watermark be placed in output pixels.
                canvas.scale(restoreScale, restoreScale);
                // 右下角水印
                Bitmap watermark = paintData.createWatermark(1);
                float shareSize = 1080;
                // Margins of 2.2222% and 2.5% of 1080 give 24 px on the right and 27 px at the
                // bottom.
                canvas.drawBitmap(watermark, shareSize - 0.022222223f * shareSize - watermark.getWidth(),
                        shareSize - 0.025f * shareSize - watermark.getHeight(), new Paint());
                watermark.recycle();

                File dir = new File(paintData.shareDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(photoFile);
                    // A failed compress is raised as an IOException so the catch block deletes the
                    // file and stops the save.
                    if (!shareBmp.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                        throw new IOException("The photo could not be written");
                    }
                    stream.flush();
                    if (!shareBmp.isRecycled()) {
                        shareBmp.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A photo that could not be written is neither saved nor shared, and no part
                    // of it is left for the next share to reuse.
                    photoFile.delete();
                    return;
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Asks the media scanner to index the new file.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.parse("file://" + photoFile.getAbsolutePath())));
                // Guarded because the bitmap may already have been recycled inside the try block.
                if (!shareBmp.isRecycled()) {
                    shareBmp.recycle();
                }
                // 保存到相册
                String fileName = photoFile.getName();
                // From Android Q a copy goes into DCIM/Color123 through MediaStore; before that it
                // is copied into the public DCIM/Color123 folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String relativePath = Environment.DIRECTORY_DCIM + "/Color123";
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    MediaFileUtils.saveToMediaStore(this, fileName, "image/png", relativePath, uri,
                            new MediaStoreSaveCallback(photoFile));
                } else {
                    MediaFileUtils.saveToDirectory(this,
                            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                                    "Color123"), fileName, "image/png", new FileSaveCallback(photoFile));
                }
            }
            // Sharing uses the cache copy, whether it was made now or earlier in the session.
            File savedImageFile = new File(paintData.shareDir, paintData.photoName);
            runOnUiThread(new PhotoSavedRunnable(this));
            AppUtils.INSTANCE.shareFile(this, from, 1, savedImageFile.getAbsolutePath());

            // Only a device save leads to the second rating check.
            if (from == 0) {
                checkRateDialog(1);
            }
        } else if (fileType == 2) {
            if (videoDialog == null) {
                AppDialog.Builder builder = new AppDialog.Builder(this);
                builder.customLayout(R.layout.dialog_video_percent, false);
                videoDialog = new VideoPercentDialog(builder);
            }
            // A video is exported only if none exists in this session, and the progress bar
            // restarts at 0.
            if (!new File(paintData.shareDir, paintData.videoName).exists()) {
                paintData.videoThread = new VideoExportThread(paintData.context, paintData);
                paintData.videoThread.start();
                videoDialog.setPercent(0);
            }

            videoDialog.listener = new VideoPercentDialog.Listener() {
            };

            // An unfinished export shows the progress dialog; a finished one goes straight to the
            // completion step.
            if (videoDialog.mPercentBar.getProgress() < 100) {
                videoDialog.show();
            } else {
                videoDialog.complete();
            }
        }
    }

    /**
     * Stores the same three keys that onCreate reads, so a rebuilt screen reopens the same page
     * and mode.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("PAINT_SHORT_PATH", paintShortPath);
        outState.putBoolean("IS_SHARE_MODE", isShareMode);
        outState.putBoolean("IS_RESTART_MODE", isRestartMode);
    }

    /**
     * Launches this screen for a page and logs the click, with special pages named as in
     * onViewClicked.
     */
    public static void start2(final Context context, final String paintShortPath
            , final boolean isShare, final boolean isRestart) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("PAINT_SHORT_PATH", paintShortPath);
        intent.putExtra("IS_SHARE_MODE", isShare);
        intent.putExtra("IS_RESTART_MODE", isRestart);
        context.startActivity(intent);
        //统计点击数据
        String imgName = paintShortPath;
        if (DataBean.isSpecial(paintShortPath)) {
            imgName = paintShortPath.substring(0, paintShortPath.length() - 4) + "(special).png";
        }
        Analytics.logEvent(context, "pic_click", imgName);
    }

    /**
     * For request 1000 below API 33, storage must pass both the runtime permission check and the
     * app-op check before the remembered save runs; from API 33 it runs without checks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                boolean isGranted = true;
                if (sdkInt >= Build.VERSION_CODES.M) {
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                            isGranted = false;
                            break;
                        }
                        // A permission with no app-op yields an empty op, and the app-op check is
                        // then skipped.
                        String op = AppOpsManagerCompat.permissionToOp(permission);
                        if (!TextUtils.isEmpty(op)
                                && AppOpsManagerCompat.noteProxyOp(this, op, getPackageName()) != AppOpsManagerCompat.MODE_ALLOWED) {
                            isGranted = false;
                            break;
                        }
                    }
                }
                if (!isGranted) {
                    return;
                }
            }
            // Permission granted
            saveImage(pendingTarget, pendingType);
        }
    }

    // 接收到分线程发送的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaintData(MsgBean msgBean) {
        // 图纸压缩包下载完成
        if (msgBean.msg.equals("COMPLETE_DOWNLOAD_ZIP")) {
            if (AppUtils.INSTANCE.isPaintDownloaded(paintShortPath)) {
                // 已下载，读取本地数据
                loadPaintData();
            }
        }
    }

    /**
     * Builds paintData off the main thread; onPostExecute then sets up the views on the main
     * thread.
     */
    public class LoadPaintTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            Bitmap masterBmp = null;
            String colorFileName = null, editColorStr = null;
            SvgDocument svgLineDoc = null;

            String filePath = paintShortPath;
            // A temporary folder in the app cache receives the extracted files and is removed
            // after they are read.
            String unzipPathDir = getCacheDir().getAbsolutePath() + "/.del";
            File unzipDir = new File(unzipPathDir);
            if (!unzipDir.exists()) {
                unzipDir.mkdirs();
            }
            // The archive is expected to hold <name>.svg for line art, <name>_color.svg for color
            // data and an optional <name>_master bitmap.
            Z7Extractor.extractFile(PaintPath.getZipPath(filePath), unzipPathDir,
                    new ExtractCallback(filePath));

            // 获取svg线条信息
            try {
                String paintName = new PaintPath(filePath).name;
                FileInputStream svgLineIS = new FileInputStream(new File(unzipPathDir + "/" + paintName + ".svg"));

                // The stream is closed even when parsing throws.
                try {
                    svgLineDoc = SvgDocument.fromInputStream(svgLineIS);
                } finally {
                    svgLineIS.close();
                }

                // 获取数据信息
                editColorStr = AppUtils.INSTANCE.readFileText(new File(unzipPathDir + "/"
                        + paintName + "_color.svg"));
                colorFileName = paintName + "_color.svg";

                // 获取Master位图
                String masterLocalPath = unzipPathDir + "/" + paintName + "_master";
                // The master layer is optional; without it, hasMaster is set to false further on.
                if (new File(masterLocalPath).exists()) {
                    masterBmp = BitmapFactory.decodeFile(masterLocalPath);
                }
            } catch (SVGParseException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //删除解压目录
            try {
                // The extracted files are removed whether or not reading succeeded.
                AppUtils.INSTANCE.deleteDirectory(unzipPathDir);
                new File(unzipPathDir).delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 计算文件名的MD5
            String md5Result = "";
            // The key is the MD5 of the color file's name as lowercase hex, two digits per byte,
            // so byte 0x0A becomes "0a" and the key is 32 characters long.
            if (colorFileName != null && !colorFileName.isEmpty()) {
                try {
                    // 实例化
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    // 传递要计算的字符串
                    digest.update(colorFileName.getBytes("UTF-8"));
                    // 得到摘要的byte数组
                    byte[] digestBytes = digest.digest();

                    StringBuilder sb = new StringBuilder();
                    for (byte b : digestBytes) {
                        // 将字节转换成16进制
                        String s = Integer.toHexString(b & 0xFF);
                        // toHexString gives a single digit for values below 16, so a leading zero
                        // keeps each byte at two digits.
                        if (s.length() == 1) {
                            // 如果是低位数的，前面补0
                            sb.append("0");
                        }
                        sb.append(s);
                    }
                    md5Result = sb.toString();
                } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                    // 计算失败时保持为空
                    md5Result = "";
                }
            }

            String colorData = "";
            if (editColorStr != null && md5Result != null && !editColorStr.isEmpty() &&
                    !md5Result.isEmpty()) {
                // 异或解码数据
                char[] colorDataChar = editColorStr.toCharArray();
                char[] keyChar = md5Result.toCharArray();
                // Each character is XORed with the key character at the same position, and the key
                // repeats every 32 characters, so character 33 uses key character 1.
                for (int i = 0, j = 0; i < colorDataChar.length; i++) {
                    colorDataChar[i] ^= keyChar[j];
                    j++;
                    if (j == keyChar.length) {
                        j = 0;
                    }
                }

                colorData = String.valueOf(colorDataChar);
            }

            // 返回加载的绘图数据
            if (!colorData.isEmpty()) {
                paintData = new PaintDataManager(EditActivity.this, filePath, colorData);
                if (svgLineDoc != null) {
                    // 按图纸尺寸设置svg宽高并渲染线稿
                    SvgDocument.Root root = svgLineDoc.rootElement;
                    if (root == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    // The root is sized to the page's width and height, so the rendered picture
                    // matches page coordinates.
                    root.width = new SvgDocument.Length(paintData.width);
                    root.height = new SvgDocument.Length(paintData.height);
                    // Lengths are converted at 96 dpi and rounded up when the picture is rendered.
                    float pictureWidth = root.width.toPixels(96.0f);
                    float pictureHeight = svgLineDoc.rootElement.height.toPixels(96.0f);
                    paintData.linePicture = svgLineDoc.renderToPicture((int) Math.ceil(pictureWidth),
                            (int) Math.ceil(pictureHeight), null);
                    // The master bitmap and the hasMaster flag are set together.
                    if (masterBmp != null) {
                        paintData.masterBitmap = masterBmp;
                        paintData.hasMaster = true;
                    } else {
                        paintData.hasMaster = false;
                    }
                } else {
                    Analytics.logEvent(EditActivity.this, "custom_error", "find svg empty: " + paintShortPath);
                    paintData = null;
                }
            } else {
                Analytics.logEvent(EditActivity.this, "custom_error", "find colorData empty: " + paintShortPath);
                finish();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // paintData is null after a failed load, and the task may outlive the activity. In
            // these cases nothing is initialised and the activity closes.
            if (paintData == null || isCancelled() || isFinishing() || isDestroyed()) {
                finish();
                return;
            }
            // Edit mode sets up every layer; share mode skips straight to the share screen.
            if (!isShareMode) {
                DataBean.addClickedItem(paintShortPath);

                mEditMasterView.init();
                mEditTempView.init();
                mEditColorView.init();
                mEditNumView.init();
                mEditSvgLineView.init();
                // 线稿绘制到位图
                mEditSvgLineView.lineBitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_4444);
                new Canvas(mEditSvgLineView.lineBitmap).drawPicture(
                        mEditSvgLineView.getDataManager().linePicture, mEditSvgLineView.drawRect);
                mEditSvgLineView.lineRect = new Rect(0, 0, mEditSvgLineView.getDataManager().width,
                        mEditSvgLineView.getDataManager().height);
                // The touch view is initialised after the drawing layers it controls.
                mEditTouchView.init();

                // 初始化上色画布
                mEditColorView.bmpColored = mEditColorView.getDataManager().loadColoredBitmap();
                if (mEditColorView.bmpColored != null) {
                    mEditColorView.colorCanvas = new Canvas(mEditColorView.bmpColored);
                } else {
                    mEditColorView.bmpColored = Bitmap.createBitmap(mEditColorView.getDataManager().width,
                            mEditColorView.getDataManager().height, Bitmap.Config.ARGB_4444);
                    mEditColorView.colorCanvas = new Canvas(mEditColorView.bmpColored);
                    mEditColorView.colorCanvas.drawColor(Color.WHITE);
                }
                mEditColorView.getDataManager().colorPainter
                        .draw(mEditColorView.getDataManager().drawnAreas, mEditColorView.getDataManager().drawnColors,
                                mEditColorView.colorCanvas, mEditColorView.getDataManager().hasMaster);
                mEditColorView.invalidate();

                // The temp view takes its size from the colored bitmap, so touches map to the same
                // pixels.
                mEditTempView.bmpWidth = getColoredBitmap().getWidth();
                mEditTempView.bmpHeight = getColoredBitmap().getHeight();

                updateStepCount();
                updateTipsIcon();
                ClickEffectUtils.apply(mIvEditBack, mIvTick, mIvTips, mIvZoom);

                // Share views are prepared here too, so a later switch from the tick button works.
                initShareViews(EditActivity.this);

                //颜色选择栏初始化
                ArrayList<SelectColorData> selectColorDatas = new ArrayList<>();
                colorValues = new ArrayList<>();
                // One bar entry per ColorAreaSet, holding its color, area count and 1-based index,
                // sorted by SelectColorData's natural order.
                for (ColorAreaSet set : paintData.colorAreaSets.values()) {
                    selectColorDatas.add(new SelectColorData(set.getColor(), set.getAreas().size(), set.getColorIndex()));
                }
                Collections.sort(selectColorDatas);
                // 为列表添加分隔线
                mRvSelectColor.addItemDecoration(new SelectColorDecoration(
                        selectColorDatas.size(), 3.0f, 15f));
                for (SelectColorData data : selectColorDatas) {
                    colorValues.add(data.getColorValue());
                }
                // The adapter shares the finished list with paintData, so completion changes reach
                // the bar.
                colorFilled = paintData.colorFinishedList;
                colorAdapter = new SelectColorAdapter(EditActivity.this, colorValues, colorFilled);
                mRvSelectColor.setAdapter(colorAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EditActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRvSelectColor.setLayoutManager(linearLayoutManager);
                // 设置按钮选中
                colorAdapter.onItemClickListener = new ColorItemClickListener(EditActivity.this);
                // Selects the first color, which sets the fill paint and selectedColorIndex.
                selectColor(0);

                // Banner and rewarded ads load only after the page is ready.
                BannerAdManager.INSTANCE.load(EditActivity.this, mAdBanner, AdUnitIds.BANNER, "Adaptive_Edit",
                        new BannerLoadListener(EditActivity.this));
                RewardedAdManager.INSTANCE.load(EditActivity.this, AdUnitIds.REWARDED, false,
                        new RewardedLoadListener(EditActivity.this));

                // The tutorial appears until TUTORIAL_SHOWED is set.
                if (!CommonUtils.getBoolean(EditActivity.this, "TUTORIAL_SHOWED", false)) {
                    TutorialDialog.showTutorial(EditActivity.this);
                }
                setTipsVisible(false);

                mLyEdit.setVisibility(View.VISIBLE);
                mLyShare.setVisibility(View.INVISIBLE);

                if (paintData.hasMaster) {
                    mEditMasterView.setMasterBmp(paintData.masterBitmap);
                } else {
                    mEditMasterView.setVisibility(View.GONE);
                }
            } else {
                // 直接显示分享布局
                initShareViews(EditActivity.this);
                showShareScreen();
            }
            // Hiding the overlay marks loading as done for onBackPressed and onResume.
            mViewDownload.setVisibility(View.GONE);
            mViewDownload.stopLoading();
        }
    }

    /**
     * Moves every drawing layer by the same delta, so master, color, temp, number and line layers
     * stay aligned; the touch view is not moved here.
     */
    public void translateEditViews(float dx, float dy) {
        mEditMasterView.transMatrix.postTranslate(dx, dy);
        mEditMasterView.updateMatrix();
        mEditMasterView.invalidate();
        mEditTempView.transMatrix.postTranslate(dx, dy);
        mEditTempView.updateMatrix();
        mEditTempView.invalidate();
        mEditColorView.transMatrix.postTranslate(dx, dy);
        mEditColorView.updateMatrix();
        mEditColorView.invalidate();
        mEditNumView.transMatrix.postTranslate(dx, dy);
        mEditNumView.updateMatrix();
        mEditNumView.invalidate();
        mEditSvgLineView.transMatrix.postTranslate(dx, dy);
        mEditSvgLineView.updateMatrix();
        mEditSvgLineView.invalidate();
    }
}
