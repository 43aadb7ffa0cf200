/*
 * Base binding for a shop info header. It exposes the avatar, level icon, badge, name and
 * description views, and declares setters for a ShopInfo and a click listener. Protected fields of
 * those two types are kept for subclasses.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.order.bean.ShopInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ShopInfoBinding extends ViewDataBinding {

    // region BINDING_FIELDS
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final TextView nameText, descText;
    @NonNull
    public final ImageView badgeImage;
    // endregion

    // variables
    protected ShopInfo shopInfo;
    protected View.OnClickListener clickListener;

    protected ShopInfoBinding(Object bindingComponent, View root, int localFieldCount,
                              CircleImageView avatarImage, ImageView levelIcon, ImageView badgeImage,
                              TextView shopName, TextView shopDes,
                              TextView inCartCountText, TextView unReadCountText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        // Parameter order differs from field order: badgeImage is the third argument, and shopName
        // and shopDes become nameText and descText.
        this.levelIcon = levelIcon;
        this.badgeImage = badgeImage;
        this.nameText = shopName;
        this.descText = shopDes;
    }

    public abstract void setShopInfo(@Nullable ShopInfo shopInfo);

    public abstract void setClickListener(@Nullable View.OnClickListener shopInfoClick);
}
