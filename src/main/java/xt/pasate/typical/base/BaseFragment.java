/*
 * Shared base for the pages. onCreateView inflates and binds the layout and passes its root to
 * initViews. onViewCreated then runs initData, initListeners, initLater and onLoaded in that
 * order. The hooks are empty for subclasses to override, and the helpers match BaseActivity's,
 * with the wait dialog attached to the host activity.
 */
package xt.pasate.typical.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.kongzue.dialogx.dialogs.WaitDialog;

import app.util.PreferenceUtils;
import app.util.ToastUtils;
import butterknife.ButterKnife;

/**
 * Inflates the layout, binds its views and calls the page's hooks in order.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound to the new view on every onCreateView, so the bound fields point at the current
        // view before initViews runs.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These hooks run after onCreateView has returned, so the view exists and getView() is not
        // null.
        initData();
        initListeners();
        initLater();
        onLoaded();
    }

    public void initViews(View view) {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    public void initLater() {
    }

    public void onLoaded() {
    }

    public String getToken() {
        return PreferenceUtils.getString("token");
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    public void showLoading() {
        WaitDialog.show(getActivity(), "");
    }

    public void dismissLoading() {
        WaitDialog.dismiss(getActivity());
    }

    public int resolveColor(int colorRes) {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is.
        return ContextCompat.getColor(requireContext(), colorRes);
    }
}
