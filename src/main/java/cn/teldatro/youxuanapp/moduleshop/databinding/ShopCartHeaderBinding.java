/*
 * Plain view binding for the cart header. bind looks up the back image and the title text under
 * the given root and wraps the root, failing when either view is missing. getRoot returns that
 * root; the looked-up views are not stored.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.teldatro.youxuanapp.moduleshop.ViewIds;

public final class ShopCartHeaderBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    private ShopCartHeaderBinding(ConstraintLayout rootView, ImageView backView, TextView titleView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ShopCartHeaderBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup break out with id still holding the missing
        // view's id, which the error message then names. backImage is checked first.
        missingId: {
            id = ViewIds.backImage;
            ImageView backView = (ImageView) rootView.findViewById(id);
            if (backView == null) {
                break missingId;
            }
            id = ViewIds.titleText;
            TextView titleView = (TextView) rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout, so a root of another type throws
            // ClassCastException.
            return new ShopCartHeaderBinding((ConstraintLayout) rootView, backView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
