// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), not served here: changes an item by its distance from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    /** position is 0 for the centred item and ±1 for its neighbours, in item widths. */
    void transformItem(View item, float position);
}
