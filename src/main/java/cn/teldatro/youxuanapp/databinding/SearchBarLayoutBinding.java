/*
 * Finds the search bar's keyword field, icon and search button under a MotionLayout root and holds
 * them as final fields. Since the constructor is private, bind is the only way to build an
 * instance. The root is exposed both by getRoot and as constraintLayout2.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import cn.teldatro.youxuanapp.R;

/**
 * View binding of search_bar_layout, the search bar included as layout_search: the motion layout
 * that moves between its idle and searching states, the keyword field, its icon and the search
 * button.
 */
public final class SearchBarLayoutBinding implements ViewBinding {

    @NonNull
    private final MotionLayout rootView;
    @NonNull
    public final MotionLayout constraintLayout2;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvSearch;

    private SearchBarLayoutBinding(@NonNull MotionLayout rootView, @NonNull EditText etSearch,
            @NonNull ImageView ivIcon, @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.constraintLayout2 = rootView;
        this.etSearch = etSearch;
        this.ivIcon = ivIcon;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarLayoutBinding bind(@NonNull View rootView) {
        // id holds the last id looked up, so when a lookup returns null the error names the first
        // missing view. Example: if et_search is found and iv_icon is missing, id is left at
        // R.id.iv_icon.
        int id = R.id.et_search;
        EditText etSearch = rootView.findViewById(id);
        if (etSearch != null) {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon != null) {
                id = R.id.tv_search;
                TextView tvSearch = rootView.findViewById(id);
                if (tvSearch != null) {
                    // The root itself is cast to MotionLayout, so passing a view of another type
                    // throws ClassCastException.
                    return new SearchBarLayoutBinding((MotionLayout) rootView, etSearch, ivIcon, tvSearch);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
