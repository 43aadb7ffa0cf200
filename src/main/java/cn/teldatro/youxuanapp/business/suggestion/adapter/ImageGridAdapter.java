/*
 * Shows the picked LocalMedia items as a grid followed by one add cell, which appears only while
 * the list holds fewer than maxCount items. Binding picks a cut, compressed or original path for
 * each item and loads it through Glide with an 8dp rounded center crop. It also wires three
 * actions: the add cell calls addListener, the delete icon removes the item from data and notifies
 * the view, and a tap on an item hands its current adapter position to clickListener. setData
 * keeps the caller's list itself, so removals here change that list too.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.DateUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    private LayoutInflater inflater;

    private OnAddClickListener addListener;

    private OnItemRemovedListener deleteListener;

    //有数据的items
    private List<LocalMedia> data = new ArrayList<>();

    public ImageGridAdapter(Context context, OnAddClickListener addListener, OnItemRemovedListener deleteListener) {
        inflater = LayoutInflater.from(context);
        this.addListener = addListener;
        this.deleteListener = deleteListener;
    }


    /**
     * 是否是添加按钮的位置
     */
    private boolean isAddPosition(int position) {
        int size = data.size();
        // This is the same as position == size, so the add cell always sits just after the last
        // item; with 3 items it is position 3. When the list is full, getItemCount returns size,
        // so no position reaches it.
        return position == (size == 0 ? 0 : size);
    }


    /**
     * Defaults to 5 items. setMaxCount changes it without notifying, so the new cap applies when
     * RecyclerView next asks for the count.
     */
    private int maxCount = 5;

    private void onAddClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // addListener is not null-checked, so a grid whose add cell can be tapped needs a non-null
        // listener from the constructor.
        addListener.onAddClicked();
    }


    public List<LocalMedia> getData() {
        // A null list gives a fresh empty list that is not stored, so items added to it never
        // reach the grid.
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
        // Adds one cell for the add button below the cap; with maxCount 5, 3 items give 4 cells
        // and 5 items give 5.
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
            // INVISIBLE keeps the delete icon's space, so the add cell lays out like an image
            // cell.
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // The position is read at click time rather than captured at bind, because
                // removals shift items after this cell was bound. A stale or unset position is
                // ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION || data.size() <= adapterPosition) {
                    return;
                }
                data.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
                // A full grid showed no add cell; one removal brings it back at the end.
                if (data.size() == maxCount - 1) {
                    // With maxCount 5, removing one of 5 items leaves 4, and the add cell is
                    // announced at position 4.
                    notifyItemInserted(data.size());
                }
                //刷新列表
                notifyItemRangeChanged(adapterPosition, data.size());
                // The removal listener runs after the notifications and is optional, unlike
                // addListener.
                if (deleteListener != null) {
                    deleteListener.onRemoved();
                }
            });
            // position is below data.size() here, because the add position was handled in the
            // other branch.
            LocalMedia media = data.get(position);
            // A null item or an empty path returns early and leaves the cell's image and
            // duration text as they were at its last bind.
            if (media == null
                    || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            // mimeType holds the choose model, not the mime string; only the audio checks below
            // compare it.
            int mimeType = media.getChooseModel();
            String path = "";
            // Path choice: the cut path when only cut, the compressed path whenever compressed, and
            // the original path otherwise.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            // These logs only report the paths; they do not change what is loaded.
            Log.i("PictureSelector", "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i("PictureSelector", "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i("PictureSelector", "压缩地址::" + media.getCompressPath());
                // Integer division truncates to whole KB, so 2,500 bytes logs as 2k.
                Log.i("PictureSelector", "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }

            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i("PictureSelector", "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i("PictureSelector", "是否开启原图功能::true");
                Log.i("PictureSelector", "开启原图功能后地址::" + media.getOriginalPath());
            }
            long duration = media.getDuration();
            // Visibility first follows the mime type (video); audio items are then forced visible.
            int durationVisibility = PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE;
            holder.durationText.setVisibility(durationVisibility);
            VdsAgent.onSetViewVisibility(holder.durationText, durationVisibility);
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.durationText, View.VISIBLE);
                holder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.picture_icon_video, 0, 0, 0);
            }
            // The duration is formatted for every item, even when its text stays hidden.
            holder.durationText.setText(DateUtils.formatDurationTime(duration));
            if (mimeType == PictureMimeType.ofAudio()) {
                // Audio items show a fixed placeholder and skip Glide.
                holder.image.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // A content path is parsed into a Uri only when the original path was chosen; cut
                // and compressed paths go to Glide as plain strings. The 8dp corner radius is
                // converted to pixels for this display.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                                new RoundedCornersTransformation(DisplayMetricsUtils.Companion.dpToPx(8), 0, RoundedCornersTransformation.CornerType.ALL))))
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.image);
            }
            //itemView 的点击事件
            if (clickListener != null) {
                // The listener is attached only if clickListener was set before this bind. It
                // passes the adapter position at tap time.
                holder.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    int adapterPosition = holder.getAdapterPosition();
                    clickListener.onItemClick(v, adapterPosition);
                });
            }
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share the gv_filter_image layout, so the type only decides how a cell is
        // bound.
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * The two type values only need to differ from each other.
     */
    private static final int ADD_BTN_TYPE = 1;

    private static final int IMAGE_TYPE = 2;


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;
        TextView durationText;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so fiv, iv_del and tv_duration must exist in
            // gv_filter_image.
            image = itemView.findViewById(R.id.fiv);
            deleteButton = itemView.findViewById(R.id.iv_del);
            durationText = itemView.findViewById(R.id.tv_duration);
        }
    }

    public void setData(List<LocalMedia> data) {
        // Stores the reference and sends no change notification.
        this.data = data;
    }

    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        // Only cells bound after this call get the item click listener.
        this.clickListener = clickListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
