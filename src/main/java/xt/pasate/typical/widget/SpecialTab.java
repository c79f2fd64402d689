/*
 * A bottom-bar tab item built in code: a vertical LinearLayout holding an icon and an 11sp title
 * fills the BaseTabItem. The checked flag picks between two drawable resources and two title
 * colours. initialize and both colour setters store their value and then call setChecked with the
 * current flag, so the new value shows at once. Subclasses change the icon size by overriding
 * iconSize, which the constructor reads.
 */
package xt.pasate.typical.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import app.util.ScreenUtils2;

/**
 * Bottom tab: an icon above its title. Checked, it shows the checked icon and title colour.
 */
public class SpecialTab extends BaseTabItem {

    public ImageView icon;
    public TextView title;
    public int defaultDrawable;
    public int checkedDrawable;
    /**
     * Both colours start as the same translucent black, so checked and unchecked titles look alike
     * until a setter changes one.
     */
    public int defaultTextColor = 0x56000000;
    public int checkedTextColor = 0x56000000;
    public boolean checked;

    public SpecialTab(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        // iconSize() is a virtual call made from the constructor, so an override must not rely on
        // its own class's fields, which are not yet initialised at this point.
        layout.addView(icon, new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(iconSize()), ScreenUtils2.dpToPx(iconSize())));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        layout.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Icon edge in dp.
     */
    public int iconSize() {
        return 24;
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String titleText) {
        defaultDrawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        title.setText(titleText);
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        icon.setImageResource(checked ? checkedDrawable : defaultDrawable);
        title.setTextColor(checked ? checkedTextColor : defaultTextColor);
    }

    public void setTextDefaultColor(int color) {
        defaultTextColor = color;
        setChecked(checked);
    }

    public void setTextCheckedColor(int color) {
        checkedTextColor = color;
        setChecked(checked);
    }

    public String getTitle() {
        return title.getText().toString();
    }
}
