/*
 * Holds the views of the popular poster item and inflates that layout. The fields brandName,
 * counter, goodsImage and tags are second names for nameText, leaveTime, rvImages and rvTags, so
 * each pair refers to one view.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.common.view.LeaveTimeView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PopularPosterBinding extends ViewDataBinding {

    public final CircleImageView avatarImage;
    public final TextView nameText;
    public final LeaveTimeView leaveTime;
    public final RecyclerView rvImages;
    public final RecyclerView rvTags;
    public final TextView brandName;
    public final LeaveTimeView counter;
    public final RecyclerView goodsImage;
    public final RecyclerView tags;

    protected PopularPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CircleImageView avatarImage, TextView nameText, LeaveTimeView timeText,
                                   RecyclerView rvImages, ImageView moreImage, RecyclerView rvTags) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.leaveTime = timeText;
        this.rvImages = rvImages;
        this.rvTags = rvTags;
        // The aliases are assigned from the same arguments, so code written against either set of
        // names reaches the same view.
        this.brandName = nameText;
        this.counter = timeText;
        this.goodsImage = rvImages;
        this.tags = rvTags;
    }

    public static PopularPosterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil; the four-argument overload
        // does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopularPosterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates item_popular_poster. The cast assumes that layout's binding is a
        // PopularPosterBinding subclass.
        return (PopularPosterBinding) inflateInternal(inflater, R.layout.item_popular_poster, root, attachToRoot, component);
    }
}
