/*
 * Looks up the edit screen's views inside a source view, assigns them to fields of an
 * EditActivity, and routes clicks on 18 of them to the activity's single onViewClicked handler.
 * Binding happens once, in the constructor; unbind reverses it by clearing the activity's view
 * fields and detaching every listener it attached. The binding object and the activity share state
 * through the activity's fields and this object's target reference. unbind must be called at most
 * once after construction, and the activity's view fields are only valid between the two.
 */
package com.calvofen.paint.aty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.paint.by.number.coloring.book.R;
import com.calvofen.paint.view.paint.EditColorView;
import com.calvofen.paint.view.paint.EditMasterView;
import com.calvofen.paint.view.paint.EditNumView;
import com.calvofen.paint.view.paint.EditSvgLineView;
import com.calvofen.paint.view.paint.EditTempView;
import com.calvofen.paint.view.paint.EditTouchView;
import com.calvofen.paint.view.paint.ShareColorView;
import com.calvofen.paint.view.paint.ShareMasterView;
import com.calvofen.paint.view.paint.ShareSvgLineView;
import com.calvofen.paint.view.widget.DownloadingView;
import com.calvofen.paint.view.widget.SquareCardView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Implements the library's Unbinder contract, so the caller keeps this instance and calls unbind
 * when the views are no longer needed.
 */
public class EditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect that
     * bindings were already cleared.
     */
    public EditActivity target;

    /**
     * Raw references to every view given a click listener, including ivDownloadBack and tvRetry,
     * which get no field on the target. unbind needs these to remove the listeners.
     */
    public View viewIvEditBack;
    public View viewIvTick;
    public View viewIvTips;
    public View viewIvZoom;
    public View viewIvShareBack;
    public View viewIvHome;
    public View viewIvPlay;
    public View viewIvSave;
    public View viewIvShareFb;
    public View viewIvShareIns;
    public View viewIvShareMore;
    public View viewLyCopy;
    public View viewCvPaint1;
    public View viewCvPaint2;
    public View viewCvPaint3;
    public View viewCvPaint4;
    public View viewIvDownloadBack;
    public View viewTvRetry;

    /**
     * Must run on the main thread, since it reads the view hierarchy and sets listeners.
     */
    @UiThread
    public EditActivity_ViewBinding(final EditActivity target, View source) {
        // Stored before any lookup, so target is already set if a later lookup throws partway
        // through the constructor.
        this.target = target;

        // Reused for each clickable view: it holds the uncast View long enough to record it in a
        // view field and attach the listener.
        View view;
        // Throws IllegalStateException if the ID is absent under source or the view is not a
        // FrameLayout; the quoted text names the field in that message. Fields assigned before a
        // failing lookup stay set on the target.
        target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'mAdBanner'", FrameLayout.class);
        target.mViewDownload = Utils.findRequiredViewAsType(source, R.id.view_download, "field 'mViewDownload'", DownloadingView.class);
        target.mLyEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLyEdit'", RelativeLayout.class);
        target.mLyShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'mLyShare'", RelativeLayout.class);
        target.mEditMasterView = Utils.findRequiredViewAsType(source, R.id.editMasterView, "field 'mEditMasterView'", EditMasterView.class);
        target.mEditTempView = Utils.findRequiredViewAsType(source, R.id.editTempView, "field 'mEditTempView'", EditTempView.class);
        target.mEditColorView = Utils.findRequiredViewAsType(source, R.id.editColorView, "field 'mEditColorView'", EditColorView.class);
        target.mEditNumView = Utils.findRequiredViewAsType(source, R.id.editNumView, "field 'mEditNumView'", EditNumView.class);
        target.mEditSvgLineView = Utils.findRequiredViewAsType(source, R.id.editSvgLineView, "field 'mEditSvgLineView'", EditSvgLineView.class);
        target.mEditTouchView = Utils.findRequiredViewAsType(source, R.id.editTouchView, "field 'mEditTouchView'", EditTouchView.class);
        target.mRvSelectColor = Utils.findRequiredViewAsType(source, R.id.rvSelectColor, "field 'mRvSelectColor'", RecyclerView.class);
        // Clickable views are found and cast in two steps rather than one, so the uncast View can
        // be saved in viewIvEditBack and given the listener.
        view = Utils.findRequiredView(source, R.id.ivEditBack, "field 'mIvEditBack' and method 'onViewClicked'");
        target.mIvEditBack = Utils.castView(view, R.id.ivEditBack, "field 'mIvEditBack'", ImageView.class);
        viewIvEditBack = view;
        // The anonymous listener captures the final target parameter, so the view holds a
        // reference to the activity until unbind removes the listener. The library's debouncing
        // base class filters out rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same method with the clicked view,
                // so onViewClicked must tell the buttons apart by v's ID.
                target.onViewClicked(v);
            }
        });
        target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'mTvStep'", TextView.class);
        // Same find, cast, store, listen sequence as the back button; each later clickable view
        // repeats it with its own ID and view field.
        view = Utils.findRequiredView(source, R.id.ivTick, "field 'mIvTick' and method 'onViewClicked'");
        target.mIvTick = Utils.castView(view, R.id.ivTick, "field 'mIvTick'", ImageView.class);
        viewIvTick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvTipsBg = Utils.findRequiredViewAsType(source, R.id.ivTipsBg, "field 'mIvTipsBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivTips, "field 'mIvTips' and method 'onViewClicked'");
        target.mIvTips = Utils.castView(view, R.id.ivTips, "field 'mIvTips'", ImageView.class);
        viewIvTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvTipsTime = Utils.findRequiredViewAsType(source, R.id.ivTipsTime, "field 'mIvTipsTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivZoom, "field 'mIvZoom' and method 'onViewClicked'");
        target.mIvZoom = Utils.castView(view, R.id.ivZoom, "field 'mIvZoom'", ImageView.class);
        viewIvZoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The app bar, collapsing layout and scroll view are bound for use only; none of them gets
        // a click listener here.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsingLayout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'mScrollLayout'", NestedScrollView.class);
        target.mShareMasterView = Utils.findRequiredViewAsType(source, R.id.shareMasterView, "field 'mShareMasterView'", ShareMasterView.class);
        target.mShareColorView = Utils.findRequiredViewAsType(source, R.id.shareColorView, "field 'mShareColorView'", ShareColorView.class);
        target.mShareSvgLineView = Utils.findRequiredViewAsType(source, R.id.shareSvgLineView, "field 'mShareSvgLineView'", ShareSvgLineView.class);
        // Start of the share-side controls: back, home, play, save, the three share buttons and
        // the copy row all feed the shared handler.
        view = Utils.findRequiredView(source, R.id.ivShareBack, "field 'mIvShareBack' and method 'onViewClicked'");
        target.mIvShareBack = Utils.castView(view, R.id.ivShareBack, "field 'mIvShareBack'", ImageView.class);
        viewIvShareBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivHome, "field 'mIvHome' and method 'onViewClicked'");
        target.mIvHome = Utils.castView(view, R.id.ivHome, "field 'mIvHome'", ImageView.class);
        viewIvHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPlay, "field 'mIvPlay' and method 'onViewClicked'");
        target.mIvPlay = Utils.castView(view, R.id.ivPlay, "field 'mIvPlay'", ImageView.class);
        viewIvPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSave, "field 'mIvSave' and method 'onViewClicked'");
        target.mIvSave = Utils.castView(view, R.id.ivSave, "field 'mIvSave'", ImageView.class);
        viewIvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShareFb, "field 'mIvShareFb' and method 'onViewClicked'");
        target.mIvShareFb = Utils.castView(view, R.id.ivShareFb, "field 'mIvShareFb'", ImageView.class);
        viewIvShareFb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShareIns, "field 'mIvShareIns' and method 'onViewClicked'");
        target.mIvShareIns = Utils.castView(view, R.id.ivShareIns, "field 'mIvShareIns'", ImageView.class);
        viewIvShareIns = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShareMore, "field 'mIvShareMore' and method 'onViewClicked'");
        target.mIvShareMore = Utils.castView(view, R.id.ivShareMore, "field 'mIvShareMore'", ImageView.class);
        viewIvShareMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cast to LinearLayout, not ImageView, so a layout change that turns lyCopy into another
        // view type makes this cast throw.
        view = Utils.findRequiredView(source, R.id.lyCopy, "field 'mLyCopy' and method 'onViewClicked'");
        target.mLyCopy = Utils.castView(view, R.id.lyCopy, "field 'mLyCopy'", LinearLayout.class);
        viewLyCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a listener, like the other plain text, image and container views.
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
        target.mLyMightLike = Utils.findRequiredViewAsType(source, R.id.lyMightLike, "field 'mLyMightLike'", LinearLayout.class);
        target.mLyPaint34 = Utils.findRequiredViewAsType(source, R.id.lyPaint34, "field 'mLyPaint34'", LinearLayout.class);
        // Each of the four cards is cast to SquareCardView and sends its click to the same handler
        // as the buttons.
        view = Utils.findRequiredView(source, R.id.cvPaint1, "field 'mCvPaint1' and method 'onViewClicked'");
        target.mCvPaint1 = Utils.castView(view, R.id.cvPaint1, "field 'mCvPaint1'", SquareCardView.class);
        viewCvPaint1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvPaint2, "field 'mCvPaint2' and method 'onViewClicked'");
        target.mCvPaint2 = Utils.castView(view, R.id.cvPaint2, "field 'mCvPaint2'", SquareCardView.class);
        viewCvPaint2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvPaint3, "field 'mCvPaint3' and method 'onViewClicked'");
        target.mCvPaint3 = Utils.castView(view, R.id.cvPaint3, "field 'mCvPaint3'", SquareCardView.class);
        viewCvPaint3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvPaint4, "field 'mCvPaint4' and method 'onViewClicked'");
        target.mCvPaint4 = Utils.castView(view, R.id.cvPaint4, "field 'mCvPaint4'", SquareCardView.class);
        viewCvPaint4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last view assigned to a target field; the two lookups below give the target no field.
        target.mIvRibbon = Utils.findRequiredViewAsType(source, R.id.ivRibbon, "field 'mIvRibbon'", ImageView.class);
        // The description names only the method because no target field exists for this view; a
        // missing ivDownloadBack still throws with that text.
        view = Utils.findRequiredView(source, R.id.ivDownloadBack, "method 'onViewClicked'");
        viewIvDownloadBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The retry view is bound the same way: reachable only through viewTvRetry and its
        // listener.
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'onViewClicked'");
        viewTvRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version, or the target's fields and the
     * listeners stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the rest of the method runs.
        EditActivity target = this.target;
        // A second call finds target already null and throws, so callers must call unbind at most
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding is marked as released before the view fields are nulled.
        this.target = null;

        // Nulling all 40 bound fields stops the activity from holding the views after unbind; any
        // code that reads them afterwards gets null.
        target.mAdBanner = null;
        target.mViewDownload = null;
        target.mLyEdit = null;
        target.mLyShare = null;
        target.mEditMasterView = null;
        target.mEditTempView = null;
        target.mEditColorView = null;
        target.mEditNumView = null;
        target.mEditSvgLineView = null;
        target.mEditTouchView = null;
        target.mRvSelectColor = null;
        target.mIvEditBack = null;
        target.mTvStep = null;
        target.mIvTick = null;
        target.mIvTipsBg = null;
        target.mIvTips = null;
        target.mIvTipsTime = null;
        target.mIvZoom = null;
        target.mAppBarLayout = null;
        target.mCollapsingLayout = null;
        target.mScrollLayout = null;
        target.mShareMasterView = null;
        target.mShareColorView = null;
        target.mShareSvgLineView = null;
        target.mIvShareBack = null;
        target.mIvHome = null;
        target.mIvPlay = null;
        target.mIvSave = null;
        target.mIvShareFb = null;
        target.mIvShareIns = null;
        target.mIvShareMore = null;
        target.mLyCopy = null;
        target.mTvDate = null;
        target.mLyMightLike = null;
        target.mLyPaint34 = null;
        target.mCvPaint1 = null;
        target.mCvPaint2 = null;
        target.mCvPaint3 = null;
        target.mCvPaint4 = null;
        target.mIvRibbon = null;

        // Removing each listener drops the view's reference to the anonymous listener and, through
        // it, to the captured activity. This relies on every view field being non-null, which
        // holds once the constructor has finished.
        viewIvEditBack.setOnClickListener(null);
        // Each view field is nulled after its listener is removed, so this object no longer holds
        // the view.
        viewIvEditBack = null;
        viewIvTick.setOnClickListener(null);
        viewIvTick = null;
        viewIvTips.setOnClickListener(null);
        viewIvTips = null;
        viewIvZoom.setOnClickListener(null);
        viewIvZoom = null;
        viewIvShareBack.setOnClickListener(null);
        viewIvShareBack = null;
        viewIvHome.setOnClickListener(null);
        viewIvHome = null;
        viewIvPlay.setOnClickListener(null);
        viewIvPlay = null;
        viewIvSave.setOnClickListener(null);
        viewIvSave = null;
        viewIvShareFb.setOnClickListener(null);
        viewIvShareFb = null;
        viewIvShareIns.setOnClickListener(null);
        viewIvShareIns = null;
        viewIvShareMore.setOnClickListener(null);
        viewIvShareMore = null;
        viewLyCopy.setOnClickListener(null);
        viewLyCopy = null;
        // The four cards are detached one by one, like the buttons above.
        viewCvPaint1.setOnClickListener(null);
        viewCvPaint1 = null;
        viewCvPaint2.setOnClickListener(null);
        viewCvPaint2 = null;
        viewCvPaint3.setOnClickListener(null);
        viewCvPaint3 = null;
        viewCvPaint4.setOnClickListener(null);
        viewCvPaint4 = null;
        // The download back button and the retry view are reached only through these fields,
        // because the target has no field for either.
        viewIvDownloadBack.setOnClickListener(null);
        viewIvDownloadBack = null;
        viewTvRetry.setOnClickListener(null);
        viewTvRetry = null;
    }
}
