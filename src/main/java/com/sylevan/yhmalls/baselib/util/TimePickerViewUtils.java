/*
 * Builds date and list pickers from the pickerview library as dialogs shown at the bottom of the
 * screen, and forwards the confirmed choice to this class's own listener interfaces. Callers run
 * an init method with a context first, then supply data for the list picker, then call the
 * matching show method. Show and data calls do nothing until an init has stored a picker. The
 * selection callbacks read the listener fields only when a choice is confirmed, so a listener can
 * be set before or after init. Each init also ties the new picker to its activity's lifetime.
 */
package com.sylevan.yhmalls.baselib.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sylevan.yhmalls.baselib.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A process-wide singleton that keeps the most recently built pickers, their context and the
 * listeners until they are replaced or the activity they were built with is destroyed.
 */
public class TimePickerViewUtils {

    /**
     * Both date pickers share this listener, and it is cleared together with startTimePicker when
     * the owning activity is destroyed, so it has to be set again after that.
     */
    private OnTimeSelectListener onTimeSelectListener;
    private OnOptionListener optionListener;
    /**
     * Holds whichever date picker was built last; both init variants write here, so only one date
     * picker is kept at a time.
     */
    private TimePickerView startTimePicker;
    private OptionsPickerView mOptionsPickerView;

    /**
     * Its static field is created by class initialization on the first getInstance call, which
     * gives one lazily built instance without explicit locking.
     */
    private static class TimePickerViewUtilsHelper {
        /**
         * 实例化
         */
        private static final TimePickerViewUtils INSTANCE = new TimePickerViewUtils();
    }

    private TimePickerViewUtils() {
    }

    /**
     * 单例
     *
     * @return
     */
    public static TimePickerViewUtils getInstance() {
        return TimePickerViewUtils.TimePickerViewUtilsHelper.INSTANCE;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public void setOptionListener(OnOptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public void initStartTimePickerView(Context context) {

        // Calendar months are zero-based, so each month argument below is one less than the
        // calendar month it selects, and the picker opens on the current time within that range.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1960, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2127, 2, 28);
        startTimePicker = new TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeStartSelect(date);
                }
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.select_start_date_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.select_date_submit_tv);
                        TextView cancel = (TextView) v.findViewById(R.id.select_date_cancel_tv);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the library call the select listener with the
                                // current wheel value before the dialog closes; cancel only
                                // dismisses, so no selection is reported.
                                startTimePicker.returnData();
                                startTimePicker.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(context, R.color.app_b5b0b0_color))
                .isDialog(true)
                .build();
        // The built picker's dialog gets the bottom-sheet layout, and the picker is tied to the
        // context's activity.
        setDialog(startTimePicker);
        releaseOnDestroy(context, startTimePicker);
    }

    /**
     * Matches initStartTimePickerView except for a later range start and only the year and month
     * wheels.
     */
    public void initStartTimePickerView2(Context context) {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2127, 2, 28);
        startTimePicker = new TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeStartSelect(date);
                }
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.select_start_date_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.select_date_submit_tv);
                        TextView cancel = (TextView) v.findViewById(R.id.select_date_cancel_tv);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startTimePicker.returnData();
                                startTimePicker.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(context, R.color.app_b5b0b0_color))
                .isDialog(true)
                .build();
        setDialog(startTimePicker);
        releaseOnDestroy(context, startTimePicker);
    }

    /**
     * Builds the list picker, whose confirmed wheel indices and view are forwarded to
     * optionListener as read at confirmation time.
     */
    public void iniTOptionsPickerView(Context context, String hint) {
        mOptionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (optionListener != null) {
                    optionListener.onOptionsSelect(options1, options2, options3, v);
                }
            }
        }).setLayoutRes(R.layout.select_type_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.select_type_submit_tv);
                TextView cancel = (TextView) v.findViewById(R.id.select_date_cancel_tv);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOptionsPickerView.dismiss();
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOptionsPickerView.returnData();
                        mOptionsPickerView.dismiss();
                    }
                });
            }
        }).isDialog(true).setSelectOptions(70, 20).build();

        setDialog(mOptionsPickerView);
        releaseOnDestroy(context, mOptionsPickerView);
    }

    /**
     * Fills a single wheel; this does nothing unless iniTOptionsPickerView has run and its
     * activity has not been destroyed since.
     */
    public <T> void setOptionsPicker(List<T> items) {
        if (mOptionsPickerView != null) {
            mOptionsPickerView.setPicker(items);
        }
    }

    public <T> void setOptionsPicker2(List<T> items, List<T> items2) {
        if (mOptionsPickerView != null) {
            // The two wheels are independent of each other through setNPicker, and there is no
            // third wheel.
            mOptionsPickerView.setNPicker(items, items2, null);
        }
    }

    public void showOptionsPicker() {
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
        }
    }

    public void showStartTimePicker() {
        if (startTimePicker != null) {
            startTimePicker.show();
        }
    }

    /**
     * Stretches the dialog content to full width with no side margins, pins the window to the
     * bottom and applies the bottom animation style; a picker without a dialog is left as it is.
     */
    private void setDialog(BasePickerView view) {
        Dialog mDialog = view.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            view.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.AnimBottom);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Drops the picker, and the listener set with it, when the activity it was built with is
     * destroyed.
     */
    private void releaseOnDestroy(Context context, final BasePickerView picker) {
        // With a non-Activity context nothing is registered, so the picker stays until a later
        // init replaces it.
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity owner = (Activity) context;
        owner.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // The callback fires for every activity in the application, so only the owner's
                // destruction counts.
                if (activity != owner) {
                    return;
                }
                // Unregistering first means each callback runs once and the application no longer
                // holds it.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                // The identity checks keep this callback from clearing a newer picker built after
                // this one, for example by another activity.
                if (startTimePicker == picker) {
                    startTimePicker = null;
                    onTimeSelectListener = null;
                }
                if (mOptionsPickerView == picker) {
                    mOptionsPickerView = null;
                    optionListener = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Receives the date confirmed on either date picker.
     */
    public interface OnTimeSelectListener {
        void onTimeStartSelect(Date date);
    }

    /**
     * Receives the wheel indices and view the library passes when a list choice is confirmed.
     */
    public interface OnOptionListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
