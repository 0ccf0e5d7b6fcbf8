// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), interface
// OnDismissListener: the picker closed (o is the picker).
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
