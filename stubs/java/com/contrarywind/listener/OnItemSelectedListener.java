// Stand-in for the Android-PickerView item listener (not served here): told the item a WheelView comes to rest on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
