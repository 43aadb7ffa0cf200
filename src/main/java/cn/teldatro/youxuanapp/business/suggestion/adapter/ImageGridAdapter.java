package cn.teldatro.youxuanapp.business.suggestion.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.common.utils.DisplayMetricsUtils;

import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.p.j_2;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.g1.f_2;
import com.luck.picture.lib.n1.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked media followed by one trailing add cell while fewer than maxCount items are
 * present. Both getData and setData share the list by reference.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    private LayoutInflater inflater;

    private OnAddClickListener addListener;

    private OnItemRemovedListener deleteListener;

    //有数据的items
    private List<com.luck.picture.lib.d1.a> data = new ArrayList<>();

    public ImageGridAdapter(Context context, OnAddClickListener addListener, OnItemRemovedListener deleteListener) {
        inflater = LayoutInflater.from(context);
        this.addListener = addListener;
        this.deleteListener = deleteListener;
    }


    /**
     * 是否是添加按钮的位置
     */
    private boolean isAddPosition(int position) {
        // The add cell is always at index data.size(); the size == 0 branch yields the same value.
        // When the list is full, that index equals getItemCount, so no add cell is bound.
        int size = data.size();
        return position == (size == 0 ? 0 : size);
    }


    /**
     * Change the cap through setMaxCount. getItemCount reads it on every call.
     */
    private int maxCount = 5;

    private void onAddClick(View v) {
        VdsAgent.lambdaOnClick(v);
        addListener.onAddClicked();
    }


    /**
     * Returns the live list, not a copy, so a caller's edits reach the grid only after a notify
     * call.
     */
    public List<com.luck.picture.lib.d1.a> getData() {
        return data == null ? new ArrayList<>() : data;
    }


    public interface OnAddClickListener {

        void onAddClicked();
    }

    public interface OnItemRemovedListener {

        void onRemoved();
    }


    @Override
    public int getItemCount() {
        // With maxCount 5, three items give 4 cells and five items give 5 cells.
        if (data.size() < maxCount) {
            return data.size() + 1;
        } else {
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return ADD_BTN_TYPE;
        } else {
            return IMAGE_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        if (getItemViewType(position) == ADD_BTN_TYPE) {
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.image.setOnClickListener(v -> onAddClick(v));
            // INVISIBLE keeps the delete button's space in the layout for the add cell.
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // The position is read at click time rather than captured at bind, because earlier
                // removals shift items. Stale or detached clicks are ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION || data.size() <= adapterPosition) {
                    return;
                }
                data.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
                //刷新列表
                notifyItemRangeChanged(adapterPosition, data.size());
                // deleteListener is optional and runs only after the list and the notifications
                // are updated.
                if (deleteListener != null) {
                    deleteListener.onRemoved();
                }
            });
            com.luck.picture.lib.d1.a media = data.get(position);
            // A null item or an empty s() path returns early and leaves the cell's image and
            // duration text as they were at its last bind.
            if (media == null
                    || TextUtils.isEmpty(media.s())) {
                return;
            }
            int mimeType = media.d();
            String path = "";
            // Path choice: h() when only A() is true, e() whenever z() is true, and s() otherwise.
            if (media.A() && !media.z()) {
                path = media.h();
            } else if (media.z() || media.A() && media.z()) {
                path = media.e();
            } else {
                path = media.s();
            }
            Log.i("PictureSelector", "原图地址::" + media.s());

            if (media.A()) {
                Log.i("PictureSelector", "裁剪地址::" + media.h());
            }
            if (media.z()) {
                Log.i("PictureSelector", "压缩地址::" + media.e());
                // Size is logged in whole kilobytes, so a 1500-byte file logs as 1k and a missing
                // file logs 0k.
                Log.i("PictureSelector", "压缩后文件大小::" + new File(media.e()).length() / 1024 + "k");
            }

            if (!TextUtils.isEmpty(media.b())) {
                Log.i("PictureSelector", "Android Q特有地址::" + media.b());
            }
            if (media.F()) {
                Log.i("PictureSelector", "是否开启原图功能::true");
                Log.i("PictureSelector", "开启原图功能后地址::" + media.o());
            }
            long duration = media.j();
            // Visibility first follows l(); audio items are then forced visible whatever l()
            // returned.
            int durationVisibility = com.luck.picture.lib.b1.a.j(media.l())
                    ? View.VISIBLE : View.GONE;
            holder.durationText.setVisibility(durationVisibility);
            VdsAgent.onSetViewVisibility(holder.durationText, durationVisibility);
            if (mimeType == com.luck.picture.lib.b1.a.o()) {
                holder.durationText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.durationText, View.VISIBLE);
                holder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.picture_icon_video, 0, 0, 0);
            }
            // The duration text is set for every image cell, even when it is hidden.
            holder.durationText.setText(e_2.b(duration));
            if (mimeType == com.luck.picture.lib.b1.a.o()) {
                holder.image.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                com.bumptech.glide.b.u(holder.itemView.getContext())
                        .t(com.luck.picture.lib.b1.a.e(path) && !media.A() && !media.z() ? Uri.parse(path) : path)
                        .a(com.bumptech.glide.p.h_2.m0(new h_2<>(new com.bumptech.glide.load.r.d.i_2(),
                                new j.a.a.a.b(DisplayMetricsUtils.Companion.dpToPx(8), 0, j.a.a.a.b.b_2.ALL))))
                        .Y(R.color.app_color_f6)
                        .h(j_2.a_4)
                        .x0(holder.image);
            }
            //itemView 的点击事件
            if (clickListener != null) {
                // Attached only if clickListener was set before this bind. The receiver gets the
                // position as read at click time.
                holder.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    int adapterPosition = holder.getAdapterPosition();
                    clickListener.e(v, adapterPosition);
                });
            }
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout and differ only in how they are bound.
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ImageViewHolder(view);
    }

    private static final int ADD_BTN_TYPE = 1;

    private static final int IMAGE_TYPE = 2;


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;
        TextView durationText;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fiv);
            deleteButton = itemView.findViewById(R.id.iv_del);
            durationText = itemView.findViewById(R.id.tv_duration);
        }
    }

    /**
     * Keeps the given list by reference and sends no notify. A null list makes getItemCount throw,
     * while getData still returns an empty list.
     */
    public void setData(List<com.luck.picture.lib.d1.a> data) {
        this.data = data;
    }

    private f_2 clickListener;

    public void setClickListener(f_2 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Takes effect at the next getItemCount call; no notify is sent.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
