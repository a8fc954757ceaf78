/*
 * Banner adapter that renders each BannerData as a plain image, a video player or a titled image,
 * depending on its viewType. The banner library calls getItemViewType to choose the type,
 * onCreateHolder to inflate the matching holder, and onBindView to fill it. Images are handed to
 * ImageLoaderManager with the application instance as context. The stored context is used only to
 * build the video cover view.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager;
import com.sylevan.yhmalls.module_home.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * banner adapter
 */
@SuppressWarnings("all")
public class MultipleTypesAdapter extends BannerAdapter<BannerData, RecyclerView.ViewHolder> {
    private Context context;

    public MultipleTypesAdapter(Context context, List<BannerData> datas) {
        super(datas);
        this.context = context;
    }

    //create different ViewHolders
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 2 or 3, such as 0, falls back to an image holder.
        switch (viewType) {
            case 1:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 2:
                return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video_lib));
            case 3:
                return new TitleHolder(BannerUtils.getView(parent, R.layout.banner_title));
            default:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The raw position goes through getRealPosition before the data list is indexed, so the
        // type comes from the matching BannerData.
        BannerData data = getData(getRealPosition(position));
        return data.viewType;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerData data, int position, int size) {
        // Branches on the holder's own type, which getItemViewType set from data.viewType when the
        // holder was created.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1:
                ImageHolder imageHolder = (ImageHolder) holder;
                ImageLoaderManager.getInstance().load(BaseApplication.instance, data.imageUrl, imageHolder.imageView);
                break;
            case 2:
                VideoHolder videoHolder = (VideoHolder) holder;
                // The same imageUrl is used here as the video source and below as the cover image.
                videoHolder.player.setUp(data.imageUrl, true, null);
                videoHolder.player.getBackButton().setVisibility(View.GONE); //关闭返回键
                //设置封面
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderManager.getInstance().load(BaseApplication.instance, data.imageUrl, imageView);
                videoHolder.player.setThumbImageView(imageView);
                break;
            // Type 3 arrives here with a TitleHolder, which is not an ImageHolder, so nothing is
            // bound for it. Unknown types were built as ImageHolders and get their image loaded.
            default:
                if (holder instanceof ImageHolder) {
                    ImageLoaderManager.getInstance().load(BaseApplication.instance, data.imageUrl, ((ImageHolder) holder).imageView);
                }
                break;
        }
    }
}
