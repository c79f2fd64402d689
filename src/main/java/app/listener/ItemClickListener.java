package app.listener;

import android.view.View;

/**
 * Click on the item at position.
 */
public interface ItemClickListener {
    /**
     * view is passed along so one listener can serve several items.
     */
    void onItemClick(int position, View view);
}
