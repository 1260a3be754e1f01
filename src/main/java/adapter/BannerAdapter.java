/*
 * Binds each BannerBean to the view_banner_item layout and loads the bean's picture URL into the
 * img_banner view through Glide.
 */
package adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.BannerBean;

public class BannerAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {


    public BannerAdapter() {
        super(R.layout.view_banner_item);

    }


    @Override
    public void convert(BaseViewHolder helper, BannerBean item) {
        final ImageView imageView = helper.getView(R.id.img_banner);
        // Shows pic_mr2 until the image arrives, then center-crops the picture to fill the view.
        Glide.with(imageView).load(item.getPicUrl()).placeholder(R.mipmap.pic_mr2).centerCrop().into(imageView);
    }
}
