/*
 * Hosts a subclass-supplied layout in a material bottom sheet that opens fully expanded, skips the
 * collapsed state, and is sized to the display height minus a configurable top offset.
 * onCreateView calls the subclass hooks in a fixed order: initData, then a single inflation of
 * setLayoutId, then initViews and loadDatas. It reuses the inflated view when the fragment's view
 * is recreated. onStart runs after the dialog and view exist; it sizes and expands the sheet,
 * clears its background, and sets the window's dim amount, width and gravity. setTopOffset must be
 * called before onStart for the offset to apply.
 */
package com.sylevan.yhmalls.baselib.widget.dialog.bottomsheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sylevan.yhmalls.baselib.R;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.util.ScreenUtil;

public abstract class BaseBottomSheetFragmentDialog extends BottomSheetDialogFragment {
    
    /**
     * Inflated once and kept across view recreation, so its child views persist for as long as
     * this fragment instance lives.
     */
    private View rootView;
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * Pixels subtracted from the display height when the sheet is sized; it is read in onStart, so
     * later changes apply only at the next start.
     */
    private int topOffset = 0;
    
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same transparent bottom-sheet style that onCreateDialog passes to the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.Transparent_BottomSheetStyle);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached context, the superclass's default dialog is returned instead of the
        // themed one.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        
        return new BottomSheetDialog(getContext(), R.style.Transparent_BottomSheetStyle);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Runs on every view creation, before inflation, so subclass data is ready when initViews
        // reads it.
        initData(getContext());
        
        if (rootView == null) {
            rootView = inflater.inflate(setLayoutId(), container, false);
        } else {
            // A cached view still attached to its previous container must be detached, because a
            // view can have only one parent and adding it again would otherwise throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        
        // Both hooks run again on recreation even with the cached view, so they must tolerate
        // being called on an already set-up view.
        initViews(rootView, getTag());
        loadDatas(rootView, getTag());
        
        return rootView;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        
        final FrameLayout bottomSheet = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Changes the existing layout params in place; for example, a 2340 px display with a
            // 200 px offset gives a sheet height of 2140.
            params.height = getHeight();
            behavior = BottomSheetBehavior.from(bottomSheet);
            // Skipping collapse and forcing the expanded state makes the sheet open at full height
            // and close straight from there when dragged down.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.argb(0, 0, 0, 0)); //透明
        
        final WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.6f;
        // One pixel narrower than the screen width, which is taken from the application instance
        // rather than from this dialog's context.
        params.width = ScreenUtil.getScreenWidth(BaseApplication.instance)-1;
        // center in screen
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
    
    protected abstract int setLayoutId();
    
    protected abstract void initData(Context context);
    
    protected abstract void initViews(View rootView, String dialogTag);
    
    protected abstract void loadDatas(View rootView, String dialogTag);
    
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
    
    private int getHeight() {
        // 1920 is the fallback height when there is no context or no window manager.
        if (getContext() == null) return 1920;
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final Point point = new Point();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(point);
            return point.y - getTopOffset();
        } else return 1920;
    }
    
    public int getTopOffset() {
        return topOffset;
    }
    
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }
    
}
