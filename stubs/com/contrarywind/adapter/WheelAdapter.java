// Stand-in for contrarywind WheelView 4.1.x (com.contrarywind, not served by the registry): the rows of a wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
