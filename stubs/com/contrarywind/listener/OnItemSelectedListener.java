// Stand-in for contrarywind WheelView 4.1.x (com.contrarywind, not served by the registry): a row was chosen.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
