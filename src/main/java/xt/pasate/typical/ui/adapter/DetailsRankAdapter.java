/*
 * Turns key/value pairs from a school's core data into title/value rows. Each known ranking key is
 * mapped to a fixed Chinese display title, and the value is shown as given.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.util.DateUtils;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.KeyValueBean;

/**
 * 学校详情中的核心数据
 */
public class DetailsRankAdapter extends BaseQuickAdapter<KeyValueBean, BaseViewHolder> {
    public DetailsRankAdapter(@Nullable List<KeyValueBean> data) {
        super(R.layout.item_title_value, data);
    }

    @Override
    public void convert(BaseViewHolder helper, KeyValueBean item) {
        DateUtils.now().getYear();
        // Starts empty, so any key not listed below is shown with a blank title next to its value.
        String title = "";
        // The key must not be null, because a switch on a null String throws NullPointerException.
        switch (item.getKey()) {
            // Each case matches one exact key string; keys differing in case or spelling fall
            // through to default.
            case "aa_vt_university":
                title = "校友会（职业技术大学）";
                break;
            case "aa_bk":
                title = "校友会（本科）";
                break;
            case "aa_hv_university_a":
                title = "校友会（高职院校I类）";
                break;
            case "aa_hv_university_b":
                title = "校友会（高职院校II类）";
                break;
            case "aa_hv_university_c":
                title = "校友会（高职院校III类）";
                break;
            case "soft_science":
                title = "软科";
                break;
            case "wushulian":
                title = "武书连";
                break;
            case "qs":
                title = "QS世界排名";
                break;
            case "us_news":
                title = "U.S.News排名";
                break;
            case "thames":
                title = "泰晤士世界排名";
                break;
            case "jinpingguo":
                title = "金苹果";
                break;
            case "esi":
                title = "ESI国际排名";
                break;
            case "gdi":
                title = "GDI高职高专榜";
                break;

            default:
                break;
        }
        helper.setText(R.id.txt_title, title);
        // The value is written even when the key was unknown, so such rows show a value with no
        // title.
        helper.setText(R.id.txt_value, item.getValue());
    }
}
