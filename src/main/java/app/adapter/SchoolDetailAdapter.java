/*
 * Feeds a spinner with the batches (ListBeanX) of one score-line group and shows each batch's name
 * in a single TextView. setItems replaces the list and does not notify the adapter, so the caller
 * calls notifyDataSetChanged for the spinner to redraw. The closed view and the drop-down both go
 * through bindText, which differs between them only in the platform layout it inflates.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xt.pasate.typical.bean.SchoolDetailBean;

/**
 * Spinner of the batches of one group of the score lines: each entry shows the batch name.
 */
public class SchoolDetailAdapter extends BaseAdapter {

    public Context context;
    public List<SchoolDetailBean.ShiftLineBean.ListBeanX> items = new ArrayList<>();

    public SchoolDetailAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<SchoolDetailBean.ShiftLineBean.ListBeanX> items) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is kept by reference, so later changes to it show up on the next redraw.
        this.items = items == null ? new ArrayList<SchoolDetailBean.ShiftLineBean.ListBeanX>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id stays tied to an entry only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Reuses convertView when one is passed, otherwise inflates layoutId. The cast works because
     * both platform spinner layouts have a TextView as their root.
     */
    public View bindText(int position, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).getName());
        return convertView;
    }
}
