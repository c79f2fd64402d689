/*
 * Fills the header from the TeacherBean passed in the "bean" extra, then posts that teacher's
 * consultation_id and lists the returned consultations below. initViews must run before initData,
 * because initData reads the teacher that initViews stores. The back button only finishes the
 * screen.
 */
package xt.pasate.typical.ui.activity.consult;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.callback.MessageCallback;
import app.common.ApiRequester;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.TeacherBean;
import xt.pasate.typical.bean.TeacherDetailsBean;
import xt.pasate.typical.ui.adapter.consult.TeacherConsultationsAdapter;

/**
 * A consulting teacher, passed in the "bean" extra: photo, name, introduction, counts and fee, and
 * the questions the teacher has answered.
 */
public class TeacherDetailsActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.logo)
    public ImageView ivLogo;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.descriptions)
    public TextView tvDescription;
    @BindView(R.id.consult_count)
    public TextView tvCount;
    @BindView(R.id.consult_likes)
    public TextView tvLikes;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public TeacherBean teacher;
    public TeacherConsultationsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_details;
    }

    @Override
    public void initViews() {
        // The screen depends on this extra. Without a TeacherBean under "bean", teacher is null
        // and the reads below throw.
        teacher = (TeacherBean) getIntent().getSerializableExtra("bean");
        mTitle.setText(teacher.getName());
        tvName.setText(teacher.getName());
        // The description is rendered as HTML, so tags in it become formatting rather than literal
        // text.
        tvDescription.setText(Html.fromHtml(teacher.getDescription()));
        tvCount.setText(teacher.getConsultation_count());
        tvLikes.setText(teacher.getLikes());
        // The fee is shown as given with the yuan sign in front; for example, a fee of 50 reads
        // ¥50.
        tvPrice.setText("¥" + teacher.getFee());
        // Glide loads the avatar asynchronously and crops it to a circle before setting it on the
        // logo.
        Glide.with(this).load(teacher.getAvatar()).circleCrop().into(ivLogo);
    }

    @Override
    public void initListeners() {
        adapter = new TeacherConsultationsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        JSONObject params = new JSONObject();
        try {
            // The id comes from the bean read in initViews. If the put fails, the request goes out
            // with an empty body.
            params.put("consultation_id", teacher.getConsultation_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/teachers/detail", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                TeacherDetailsBean bean = new Gson().fromJson(data.toString(), TeacherDetailsBean.class);
                // Only the consultations list of the response is used; the header keeps the values
                // taken from the extra.
                adapter.setList(bean.getConsultations());
            }

            @Override
            public void onMessage(int code, String message) {
                showToast(message);
            }

            @Override
            public void onEmpty() {
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back only closes the screen; nothing is returned to the caller.
                finish();
                break;
        }
    }
}
