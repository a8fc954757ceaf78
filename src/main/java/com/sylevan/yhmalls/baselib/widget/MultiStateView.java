package com.sylevan.yhmalls.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.EnumMap;

/**
 * Container that shows one of four views at a time: the content, or a loading, empty or error
 * view. The first child that is not a state view (normally the one child given in XML) is the
 * content. The other three are built here when first needed unless setViewForState supplies one;
 * the built ones are LinearLayouts so that callers can attach a retry click to them.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    public interface StateListener {
        void onStateChanged(ViewState viewState);
    }

    private final EnumMap<ViewState, View> stateViews = new EnumMap<>(ViewState.class);
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!stateViews.containsValue(child) && stateViews.get(ViewState.CONTENT) == null) {
            stateViews.put(ViewState.CONTENT, child);
        }
        super.addView(child, index, params);
        if (stateViews.containsValue(child)) {
            child.setVisibility(child == stateViews.get(viewState) ? VISIBLE : GONE);
        }
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        if (state == null) return;
        viewState = state;
        getView(state);
        for (ViewState key : ViewState.values()) {
            View view = stateViews.get(key);
            if (view != null) view.setVisibility(key == state ? VISIBLE : GONE);
        }
    }

    /**
     * The view of that state. Loading, error and empty views are built on first use; the content
     * is null until one is added.
     */
    public View getView(ViewState state) {
        View view = stateViews.get(state);
        if (view == null && state != ViewState.CONTENT) {
            view = createDefaultView(state);
            stateViews.put(state, view);
            addView(view);
        }
        return view;
    }

    public void setViewForState(View view, ViewState state, boolean switchToState) {
        View old = stateViews.get(state);
        if (old != null && old != view) removeView(old);
        stateViews.put(state, view);
        if (view.getParent() == null) addView(view);
        setViewState(switchToState ? state : viewState);
    }

    private View createDefaultView(ViewState state) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView text = new TextView(getContext());
        text.setTextColor(0xFF999999);
        text.setGravity(Gravity.CENTER);
        switch (state) {
            case LOADING:
                layout.addView(new ProgressBar(getContext()));
                text.setText("加载中...");
                break;
            case ERROR:
                text.setText("加载失败，点击重试");
                break;
            default:
                text.setText("暂无数据");
                break;
        }
        layout.addView(text);
        return layout;
    }
}
