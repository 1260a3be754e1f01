package sb;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.author.AuthorDetailActivity;
import com.smart.oem.client.bean.AuthorCodeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 授权记录列表: one row per grant; type 1 lists grants made (shows the receiving account), type 2
 * grants received (shows the granting account). A tap opens the grant's detail.
 */
public class AuthorAdapter extends BaseQuickAdapter<AuthorCodeBean, BaseViewHolder> implements LoadMoreModule {

    private final Context context;
    /**
     * 1 lists grants made. Any other value is shown as grants received.
     */
    private int type = 1;

    public AuthorAdapter(Context context, List<AuthorCodeBean> data) {
        super(R.layout.item_author_code, data);
        this.context = context;
        // type is read at tap time, so after setType the detail screen gets the new value.
        setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this.context, AuthorDetailActivity.class);
            intent.putExtra("authorCodeBean", getItem(position));
            intent.putExtra("phoneNo", getItem(position).getPhoneNo());
            intent.putExtra("type", type);
            this.context.startActivity(intent);
        });
    }

    /**
     * Rows already bound keep their old account text until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder holder, AuthorCodeBean item) {
        holder.setText(R.id.tv_phone_no, item.getPhoneNo());
        // Type 1 shows the receiving account; every other type shows the granting account.
        String account = type == 1 ? item.getBeGrantUserMobile() : item.getGrantUserMobile();
        holder.setText(R.id.tv_account, context.getString(type == 1 ? R.string.authorized_be_account : R.string.authorized_account)
                + "  " + (TextUtils.isEmpty(account) ? "--" : account));
        // The expire time is taken as epoch milliseconds and shown in the device's locale and time
        // zone.
        holder.setText(R.id.tv_expire_time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getExpireTime())));
    }
}
