// Stand-in for jsc.kit.wheel: a wheel (a NumberPicker) that shows its items' texts; the selected
// index is the chosen item.
package jsc.kit.wheel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(IWheel... items) {
        String[] texts = new String[Math.max(items.length, 1)];
        texts[0] = "";
        for (int i = 0; i < items.length; i++) {
            String text = items[i] == null ? null : items[i].getShowText();
            texts[i] = text == null ? "" : text;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public void setSelectedIndex(int index) {
        setValue(index);
    }
}
