/*
 * Callbacks to refresh check state and prices, and to change a product count by a step or to a
 * typed value.
 */
package com.ixmetro.main.shoping.callback;

public interface RefreshCallback {
    void refreshCheck();
    void refreshPrice();
    void changeCount(int positionFather, int adapterPosition, int measureCount, long step);

    void autoChangeCount(int positionFather, int adapterPosition, int measureCount, int typedCount);
}
