package app.listener;

import android.view.View;

/**
 * Click on a view inside the item at position.
 */
public interface ViewClickListener {
    /**
     * position names the item; view is the inner view tapped.
     */
    void onViewClick(int position, View view);
}
