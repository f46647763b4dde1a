// Stand-in for Android-PickerView's item text (com.contrarywind), which no registry serves.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    /** The text a wheel shows for this item. */
    String getPickerViewText();
}
