// Stand-in for Android-PickerView: an options picker with one wheel per list; returnData() hands
// the chosen index of each wheel (0 where there is none) to the select listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int[] selectOptions;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int[] selectOptions,
                             int layoutRes, CustomListener customListener, boolean isDialog) {
        super(context, layoutRes, customListener, isDialog);
        this.listener = listener;
        this.selectOptions = selectOptions;
    }

    /**
     * Here setPicker gives one independent wheel; the library's setPicker also takes linked second
     * and third lists.
     */
    public void setPicker(List<T> options) {
        setNPicker(options, null, null);
    }

    @SuppressWarnings("unchecked")
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheelsLayout.removeAllViews();
        List<T>[] lists = new List[]{options1, options2, options3};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = null;
            if (lists[i] != null) {
                String[] texts = new String[Math.max(lists[i].size(), 1)];
                texts[0] = "";
                for (int j = 0; j < lists[i].size(); j++) {
                    T item = lists[i].get(j);
                    texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                }
                wheels[i] = addWheel(0, texts.length - 1, i < selectOptions.length ? selectOptions[i] : 0);
                wheels[i].setDisplayedValues(texts);
            }
        }
    }

    public void returnData() {
        int[] chosen = new int[wheels.length];
        for (int i = 0; i < wheels.length; i++) {
            chosen[i] = wheels[i] == null ? 0 : wheels[i].getValue();
        }
        listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], null);
    }
}
