/*
 * Shows one message in full: the message passed in the launching intent is drawn at once, then a
 * fresh copy is requested from the view model by its id. When that copy arrives, it is marked read
 * on the server if it is still unread, and it is drawn again through the same binding method.
 * Binding sets the header by channel, the optional time, plain-text content and an optional link
 * row that opens either an in-app route or a web page.
 */
package com.smart.oem.client.message;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import androidx.lifecycle.Observer;

import cn.hutool.core.date.DateUtil;

import com.google.gson.Gson;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.MessageBean;
import com.smart.oem.client.common.LoadUrlActivity;
import com.smart.oem.client.index.MineViewModule;
import com.smart.oem.sdk.plus.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.ToastUtils;

import app.databinding.ActivityMessageDetailBinding;

import base.BaseActivity;

import router.RouteHelper;

public class MessageDetailActivity extends BaseActivity<ActivityMessageDetailBinding, MineViewModule> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // The message must arrive as a parcelable extra under "message", the key the list screen
        // uses; without it the screen shows an error toast and closes before any binding.
        MessageBean messageBean = getIntent().getParcelableExtra("message");
        if (messageBean == null) {
            ToastUtils.showToast("数据错误");
            finish();
            return;
        }
        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Drawing the intent's copy first fills the page while the fresh detail request is in
        // flight.
        bindMessage(messageBean);

        // 刷新页面信息
        viewModel.getMessageDetail(messageBean.getId());

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.messageDetailResult.observe(this, new Observer<MessageBean>() {
            @Override
            public void onChanged(MessageBean messageBean) {
                // Only unread messages trigger a read update, sent as a one-element id list; the
                // page is redrawn either way.
                if (messageBean.isReadStatus() == false) {
                    List<Long> ids = new ArrayList<>(1);
                    ids.add(messageBean.getId());
                    viewModel.updateRead(ids);
                }
                renderMessage(MessageDetailActivity.this, messageBean);
            }
        });
        viewModel.updateReadResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

            }
        });
    }

    public static void renderMessage(MessageDetailActivity self, MessageBean messageBean) {
        self.bindMessage(messageBean);
    }

    public final void bindMessage(MessageBean messageBean) {
        binding.imgRightArrow.setColorFilter(getColor(R.color.main_color));
        // Channels other than 1, 2 or 3 leave the header title as it was.
        if (messageBean.getChannel() == 1) {// 系统消息
            binding.layoutTitle.tvTitle.setText("系统消息");
        } else if (messageBean.getChannel() == 2) {// 公告消息
            binding.layoutTitle.tvTitle.setText("公告消息");
        } else if (messageBean.getChannel() == 3) {// 活动
            binding.layoutTitle.tvTitle.setText("活动消息");
        }

        binding.tvTitle.setText(messageBean.getTitle());

        // createTime is a string; only a non-blank, all-digit value is parsed, as milliseconds
        // since the epoch for Date(long); otherwise the time row is removed from the layout.
        if (!StringUtils.isBlankOrUndefined(messageBean.getCreateTime()) && StringUtils.isNumeric(messageBean.getCreateTime())) {
            binding.tvTime.setVisibility(View.VISIBLE);
            long createTime = Long.parseLong(messageBean.getCreateTime());
            binding.tvTime.setText(DateUtil.format(new Date(createTime), "yyyy-MM-dd HH:mm"));
        } else {
            binding.tvTime.setVisibility(View.GONE);
        }
        // Calling toString on the parsed HTML keeps only its text, so tags and styling spans are
        // dropped rather than rendered.
        binding.tvContent.setText(Html.fromHtml(messageBean.getContent(), Html.FROM_HTML_MODE_LEGACY).toString());
        // 链接
        String links = messageBean.getLinks();
        if (StringUtils.isBlankOrUndefined(links)) {
            binding.flDetail.setVisibility(View.GONE);
        } else {
            MessageBean.Link detailLink = null;
            // links holds one JSON object for MessageBean.Link; malformed JSON is caught and
            // logged, leaving detailLink null so the row is hidden below.
            try {
                detailLink = new Gson().fromJson(links, MessageBean.Link.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (detailLink != null) {
                binding.flDetail.setVisibility(View.VISIBLE);
                MessageBean.Link finalDetailLink = detailLink;
                binding.flDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "0" passes the path to the app router, and type "1" opens it as a
                        // URL in LoadUrlActivity under PARAM_URL; any other type makes the click
                        // do nothing.
                        if ("0".equals(finalDetailLink.getType())) { // 路由跳转
                            RouteHelper.jump(MessageDetailActivity.this, finalDetailLink.getPath());
                        } else if ("1".equals(finalDetailLink.getType())) { // URL跳转
                            Intent intent = new Intent(MessageDetailActivity.this, LoadUrlActivity.class);
                            intent.putExtra("PARAM_URL", finalDetailLink.getPath());
                            startActivity(intent);
                        }
                    }
                });
            } else {
                binding.flDetail.setVisibility(View.GONE);
            }

        }
    }
}
