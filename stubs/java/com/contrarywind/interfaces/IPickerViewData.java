// Stand-in for Android-PickerView: an option that tells the text its wheel shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
