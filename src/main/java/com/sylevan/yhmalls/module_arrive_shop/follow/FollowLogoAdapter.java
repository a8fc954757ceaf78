/*
 * Adapts a list of business logo items to rows that show a round logo, a name and a red dot, with
 * at most one item marked selected. Callers replace the data with addData, move the selection with
 * resetSelectedStatus and swap one item with updateItem. updateItem relies on the position that
 * getView writes back into each item while rendering. Every logo is a square one sixth of the
 * screen width minus 70dp.
 */
package com.sylevan.yhmalls.module_arrive_shop.follow;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.util.ScreenUtil;
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager;
import com.sylevan.yhmalls.module_arrive_shop.R;
import com.sylevan.yhmalls.module_arrive_shop.bean.BusLogoResList;

import java.util.ArrayList;
import java.util.List;

public class FollowLogoAdapter extends BaseAdapter {


    private List<BusLogoResList> list = new ArrayList<>();
    Context context;
    int width = 0;

    public FollowLogoAdapter(Context context) {
        this.context = context;
        // For example, on a 1080px screen at density 3, 70dp is 210px, so (1080 - 210) / 6 = 145px
        // per logo.
        width = (ScreenUtil.getScreenWidth(BaseApplication.instance) - ScreenUtil.dip2px(context, 70)) / 6;
    }

    /**
     * Replaces the whole list; null or empty input leaves it empty.
     */
    public void addData(List<BusLogoResList> data) {
        list.clear();
        if (data != null && data.size() > 0) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every flag and then sets one, so at most one item stays selected. The position must
     * be a valid index, or list.get throws.
     */
    public void resetSelectedStatus(int position) {
        for (BusLogoResList item : list) {
            item.setSelected(false);
        }
        list.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    /**
     * Uses the position that getView stored on the item, so the item must have been rendered at
     * least once to land in the right slot.
     */
    public void updateItem(BusLogoResList item) {
        list.set(item.getPosition(), item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BusLogoResList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    /**
     * A shared field reassigned on each getView call; it carries no state between calls.
     */
    ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_menu_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Whatever type getFlag returns, only a value that prints as "true" shows the dot; null
        // prints as "null" and hides it.
        if ("true".equals(String.valueOf(list.get(position).getFlag()))) {
            viewHolder.msg_red.setVisibility(View.VISIBLE);
        } else {
            viewHolder.msg_red.setVisibility(View.GONE);
        }
        viewHolder.tvChannel.setText(list.get(position).getName());
        list.get(position).setPosition(position);
        if (list.get(position).isSelected()) {
            // Id "0" uses a bundled drawable instead of a loaded logo, whether or not it is
            // selected.
            if ("0".equals(list.get(position).getId())) {
                viewHolder.ivChannel.setImageResource(R.drawable.three_icon_quanbu);
            } else {
                // Both branches set the border and rounding because recycled rows keep the
                // previous item's params. A selected item gets a red border of width 5, and an
                // unselected one gets a zero-width border.
                RoundingParams roundingParams = viewHolder.ivChannel.getHierarchy().getRoundingParams();
                roundingParams.setBorder(Color.parseColor("#ff4b58"), 5.0f);
                roundingParams.setRoundAsCircle(true);
                viewHolder.ivChannel.getHierarchy().setRoundingParams(roundingParams);
                ImageLoaderManager.getInstance().load(BaseApplication.instance, list.get(position).getLogo(), viewHolder.ivChannel);

            }
        } else {
            if ("0".equals(list.get(position).getId())) {
                viewHolder.ivChannel.setImageResource(R.drawable.three_icon_quanbu);
            } else {
                RoundingParams roundingParams = viewHolder.ivChannel.getHierarchy().getRoundingParams();
                roundingParams.setBorder(Color.parseColor("#ffffff"), 0f);
                roundingParams.setRoundAsCircle(true);
                viewHolder.ivChannel.getHierarchy().setRoundingParams(roundingParams);
                ImageLoaderManager.getInstance().load(BaseApplication.instance, list.get(position).getLogo(), viewHolder.ivChannel);

            }
        }

        return convertView;
    }

    class ViewHolder {
        View view;
        protected SimpleDraweeView ivChannel;
        protected TextView tvChannel;
        View msg_red;

        public ViewHolder(View convertView) {
            view = convertView.findViewById(R.id.ll_mall);
            msg_red = convertView.findViewById(R.id.msg_red);
            ivChannel = (SimpleDraweeView) convertView.findViewById(R.id.img_menu);
            // Makes each logo a width-by-width square, using the value computed in the
            // constructor.
            ivChannel.getLayoutParams().width = width;
            ivChannel.getLayoutParams().height = width;
            tvChannel = (TextView) convertView.findViewById(R.id.tv_title);

        }
    }


}
