/*
 * View binding for a LinearLayout root holding an icon image and a text label. bind casts the
 * root, finds both child views by id and builds the binding. If either child is missing, it throws
 * a NullPointerException that names the resource id it failed on. Only the root and the icon are
 * kept afterwards.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.teldatro.youxuanapp.moduleshop.ViewIds;

public final class CartIconBinding implements ViewBinding {

    @NonNull
        public final ImageView icon;
    @NonNull
        private final LinearLayout root;

    /**
     * text and rootLayout are required by the signature but not retained; the same LinearLayout
     * arrives as both root and rootLayout.
     */
    private CartIconBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootLayout, @NonNull ImageView icon, @NonNull TextView text) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CartIconBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) rootView;

        // id always holds the last id looked up, so the error names the first missing view. If the
        // icon is found but the text is not, id is iconText.
        int id = ViewIds.iconImage;
        ImageView icon = rootView.findViewById(id);
        if (icon != null) {
            id = ViewIds.iconText;
            TextView text = rootView.findViewById(id);
            if (text != null) {
                return new CartIconBinding(rootLayout, rootLayout, icon, text);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
