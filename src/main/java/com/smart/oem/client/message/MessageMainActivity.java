/*
 * Shows a message center of four tabs (all, news, notices, activities) sharing one RecyclerView,
 * each with its own lazily built adapter and next-page counter. Picking a tab restyles the tab
 * bar, swaps in that tab's adapter and fetches page 1 only if the tab has no page yet. Every list
 * response arrives through one observed result whose channel field chooses the adapter and counter
 * it updates, and scrolling to the end requests the selected tab's next page. Unread dots refresh
 * on each resume, and tapping an item marks it read locally and opens the detail screen.
 */
package com.smart.oem.client.message;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.MessageBean;
import com.smart.oem.client.bean.MessageListBean;
import com.smart.oem.client.bean.MessageUnreadCountBean;
import com.smart.oem.client.index.MineViewModule;

import java.lang.ref.WeakReference;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.chad.library.adapter.base.module.LoadMoreModule;

import app.databinding.ActivityMessageMainBinding;

import base.BaseActivity;

public class MessageMainActivity extends BaseActivity<ActivityMessageMainBinding, MineViewModule> {

    // 全部
    public MessageAdapter allAdapter;
    /**
     * Page counters hold the next page to request, starting at 1; each is incremented after a
     * response for its channel arrives, so a value of 1 means that tab has no data yet.
     */
    public int allPage = 1;
    // 新闻
    public MessageAdapter newsAdapter;
    public int newsPage = 1;
    // 公告
    public MessageAdapter noticeAdapter;
    public int noticePage = 1;
    // 活动
    public MessageAdapter activityAdapter;
    public int activityPage = 1;
    // 当前选中的 tab
    public int selectedTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_main;
    }

    @Override
    public void initData() {
        // Every tab click goes through selectTab, and the final selectTab(0) opens the all tab and
        // triggers its first load.
        super.initData();
        // title
        binding.layoutTitle.tvTitle.setText("消息中心");

        binding.layoutTitle.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.rvMessage.setLayoutManager(new LinearLayoutManager(this));

        binding.llAllMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        binding.llNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        binding.llNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });

        binding.llActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });
        selectTab(0);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.messageUnreadResult.observe(this, new Observer<MessageUnreadCountBean>() {
            @Override
            public void onChanged(MessageUnreadCountBean messageUnreadCountBean) {
                if (messageUnreadCountBean != null) {
                    // A count of zero hides a dot with INVISIBLE so the tab keeps its layout; the
                    // all tab has no dot, and messageCount drives the news tab's dot.
                    binding.vNewsRedPoint.setVisibility(messageUnreadCountBean.getMessageCount() == 0 ? View.INVISIBLE : View.VISIBLE);
                    binding.vNoticeRedPoint.setVisibility(messageUnreadCountBean.getNoticeCount() == 0 ? View.INVISIBLE : View.VISIBLE);
                    binding.vActivityRedPoint.setVisibility(messageUnreadCountBean.getActivityCount() == 0 ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });

        viewModel.messageResult.observe(this, new Observer<MessageListBean>() {
            @Override
            public void onChanged(MessageListBean messageListBean) {
                if (messageListBean != null) {
                    // The response's own channel, not selectedTab, picks the adapter and counter,
                    // so a page that arrives after the user switches tabs is stored in the adapter
                    // for its channel; channel 0 is treated as the all tab.
                    if (messageListBean.getChannel() == 0) {
                        // On page 1 the list is replaced; later pages are appended.
                        if (allPage == 1) {
                            allAdapter.setNewInstance(messageListBean.getList());
                        } else {
                            allAdapter.addData(messageListBean.getList());
                        }
                        // Paging ends once the adapter holds as many items as total: with total 45
                        // and 20 per page, sizes 20 and 40 keep load-more open, 45 ends it, and
                        // the counter has advanced to 4 by then.
                        if (allAdapter.getData().size() < messageListBean.getTotal()) {
                            allAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            allAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                        allPage++;
                    } else if (messageListBean.getChannel() == 1) {
                        if (newsPage == 1) {
                            newsAdapter.setNewInstance(messageListBean.getList());
                        } else {
                            newsAdapter.addData(messageListBean.getList());
                        }
                        if (newsAdapter.getData().size() < messageListBean.getTotal()) {
                            newsAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            newsAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                        newsPage++;
                    } else if (messageListBean.getChannel() == 2) {
                        if (noticePage == 1) {
                            noticeAdapter.setNewInstance(messageListBean.getList());
                        } else {
                            noticeAdapter.addData(messageListBean.getList());
                        }
                        if (noticeAdapter.getData().size() < messageListBean.getTotal()) {
                            noticeAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            noticeAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                        noticePage++;
                    } else if (messageListBean.getChannel() == 3) {
                        if (activityPage == 1) {
                            activityAdapter.setNewInstance(messageListBean.getList());
                        } else {
                            activityAdapter.addData(messageListBean.getList());
                        }
                        if (activityAdapter.getData().size() < messageListBean.getTotal()) {
                            activityAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            activityAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                        activityPage++;
                    }
                } else {
                    // A null result carries no channel, so the selected tab's load-more state is
                    // released without advancing its counter, letting the same page be requested
                    // again.
                    if (selectedTab == 0) {
                        allAdapter.getLoadMoreModule().loadMoreComplete();
                    } else if (selectedTab == 1) {
                        newsAdapter.getLoadMoreModule().loadMoreComplete();
                    } else if (selectedTab == 2) {
                        noticeAdapter.getLoadMoreModule().loadMoreComplete();
                    } else if (selectedTab == 3) {
                        activityAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread counts are fetched again on every resume, such as on return from a detail screen
        // that marked a message read.
        viewModel.getMessageUnreadCount();
    }

    public final void setupRecyclerAdapter() {
        // Each adapter is built once on its tab's first selection and then kept, so switching back
        // reuses its loaded items while its counter keeps the next page.
        if (selectedTab == 0) {
            if (allAdapter == null) {
                allAdapter = new MessageAdapter();
                // Only the empty-view text and icon differ between tabs; the icon is placed above
                // the label.
                View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_message_empty, null, false);
                TextView tvLabel = emptyView.findViewById(R.id.tv_text);
                tvLabel.setText("暂无消息");
                tvLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap._icon_xxts, 0, 0);
                allAdapter.setEmptyView(emptyView);

                allAdapter.setOnItemClickListener(new ActivityItemClickListener(this));

                // 加载更多
                allAdapter.getLoadMoreModule().setEnableLoadMore(true);
                allAdapter.getLoadMoreModule().setAutoLoadMore(true);
                // With auto load-more on, reaching the end of the list calls loadMessages, which
                // requests the selected tab's current counter.
                allAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadMessages();
                    }
                });
            }
            // The single RecyclerView is pointed at this tab's adapter whether or not it was just
            // built.
            binding.rvMessage.setAdapter(allAdapter);
        } else if (1 == selectedTab) {
            if (newsAdapter == null) {
                newsAdapter = new MessageAdapter();
                View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_message_empty, null, false);
                TextView tvLabel = emptyView.findViewById(R.id.tv_text);
                tvLabel.setText("暂无消息");
                tvLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap._icon_xxts, 0, 0);
                newsAdapter.setEmptyView(emptyView);

                newsAdapter.setOnItemClickListener(new ActivityItemClickListener(this));

                // 加载更多
                newsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                newsAdapter.getLoadMoreModule().setAutoLoadMore(true);
                newsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadMessages();
                    }
                });
            }
            binding.rvMessage.setAdapter(newsAdapter);
        } else if (2 == selectedTab) {
            if (noticeAdapter == null) {
                noticeAdapter = new MessageAdapter();
                View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_message_empty, null, false);
                TextView tvLabel = emptyView.findViewById(R.id.tv_text);
                tvLabel.setText("暂无公告");
                tvLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap._icon_ggts, 0, 0);
                noticeAdapter.setEmptyView(emptyView);

                noticeAdapter.setOnItemClickListener(new ActivityItemClickListener(this));

                // 加载更多
                noticeAdapter.getLoadMoreModule().setEnableLoadMore(true);
                noticeAdapter.getLoadMoreModule().setAutoLoadMore(true);
                noticeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadMessages();
                    }
                });
            }
            binding.rvMessage.setAdapter(noticeAdapter);
        } else if (3 == selectedTab) {
            if (activityAdapter == null) {
                activityAdapter = new MessageAdapter();
                View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_message_empty, null, false);
                TextView tvLabel = emptyView.findViewById(R.id.tv_text);
                tvLabel.setText("暂无活动，敬请期待");
                tvLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap._icon_hdxx, 0, 0);
                activityAdapter.setEmptyView(emptyView);

                activityAdapter.setOnItemClickListener(new ActivityItemClickListener(this));

                // 加载更多
                activityAdapter.getLoadMoreModule().setEnableLoadMore(true);
                activityAdapter.getLoadMoreModule().setAutoLoadMore(true);
                activityAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadMessages();
                    }
                });
            }
            binding.rvMessage.setAdapter(activityAdapter);
        }
    }

    public static class ActivityItemClickListener implements OnItemClickListener {
        /**
         * A weak reference, so this listener, held by each adapter, does not on its own keep the
         * activity reachable.
         */
        public WeakReference<MessageMainActivity> activityRef;

        public ActivityItemClickListener(MessageMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Items are MessageBean because every adapter given this listener is a MessageAdapter.
            MessageBean messageBean = (MessageBean) adapter.getData().get(position);
            if (messageBean.isReadStatus() == false) {
                if (activityRef != null && activityRef.get() != null && adapter != activityRef.get().allAdapter) {
                    // Opening an unread item from another tab resets only the all tab's counter, so its next load
                    // starts again from page 1 and replaces the list; the other tabs' counters are
                    // left unchanged.
                    activityRef.get().allPage = 1;
                }
            }
            // The item is marked read in memory and the adapter redrawn so its red dot disappears
            // at once; the server update is sent by the detail screen.
            messageBean.setReadStatus(true);
            adapter.notifyDataSetChanged();
            Intent intent = new Intent(activityRef.get(), MessageDetailActivity.class);
            // The bean travels as a parcelable under "message", the key MessageDetailActivity
            // reads.
            intent.putExtra("message", messageBean);
            activityRef.get().startActivity(intent);
        }
    }

    // 消息列表适配器
    public static class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> implements LoadMoreModule {

        /**
         * Each row inflates item_message; implementing LoadMoreModule gives the adapter the
         * load-more module used for paging.
         */
        public MessageAdapter() {
            super(R.layout.item_message);
        }

        @Override
        public void convert(BaseViewHolder holder, MessageBean item) {
            ImageView imgMessage = holder.getView(R.id.img_channel);
            View vRedPoint = holder.getView(R.id.v_msg_red_point);
            TextView tvTitle = holder.getView(R.id.tv_message_title);
            TextView tvContent = holder.getView(R.id.tv_message_content);

            // Only channels 1 to 3 set an icon.
            if (item.getChannel() == 1) {// 系统消息
                imgMessage.setImageResource(R.mipmap.msg_list_xx);
            } else if (item.getChannel() == 2) {// 公告消息
                imgMessage.setImageResource(R.mipmap.msg_list_gg);
            } else if (item.getChannel() == 3) {// 活动
                imgMessage.setImageResource(R.mipmap.msg_list_hd);
            }
            // GONE removes the dot from the row entirely for read items.
            vRedPoint.setVisibility(item.isReadStatus() ? View.GONE : View.VISIBLE);
            tvTitle.setText(item.getTitle());
            // Content is shown as the raw string here, unlike the detail screen, which converts
            // HTML to text.
            tvContent.setText(item.getContent());
        }
    }


    public final void selectTab(int tab) {
        // Selecting the current tab again does nothing. The adapter is set up before loading
        // because the response handler writes into the adapter for that channel. A first page is
        // requested only while the tab's counter is 1, so a loaded tab shows its kept data without
        // a request, and a tab whose first request returned null is fetched again.
        if (tab == selectedTab) {
            return;
        }
        selectedTab = tab;
        updateTabStyles();
        setupRecyclerAdapter();
        // 首次加载数据
        if ((selectedTab == 0 && allPage == 1)
                || (selectedTab == 1 && newsPage == 1)
                || (selectedTab == 2 && noticePage == 1)
                || (selectedTab == 3 && activityPage == 1)
        ) {
            loadMessages();
        }

    }

    // 当 tab 切换时，同步 TextView 和 View 的选中样式
    public final void updateTabStyles() {
        // All
        binding.tvAllMessage.setTextColor(getColor(selectedTab == 0 ? R.color.main_color : R.color.black));
        // Each tab pairs a label colored main_color when selected with an underline that is
        // INVISIBLE when not selected, so the bar height stays fixed.
        binding.vAllMessage.setVisibility(selectedTab == 0 ? View.VISIBLE : View.INVISIBLE);
        // News
        binding.tvNews.setTextColor(getColor(selectedTab == 1 ? R.color.main_color : R.color.black));
        binding.vNews.setVisibility(selectedTab == 1 ? View.VISIBLE : View.INVISIBLE);
        // Notice
        binding.tvNotice.setTextColor(getColor(selectedTab == 2 ? R.color.main_color : R.color.black));
        binding.vNotice.setVisibility(selectedTab == 2 ? View.VISIBLE : View.INVISIBLE);
        // Activity
        binding.tvActivity.setTextColor(getColor(selectedTab == 3 ? R.color.main_color : R.color.black));
        binding.vActivity.setVisibility(selectedTab == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    public final void loadMessages() {
        // Page size is fixed at 20; the all tab passes a null channel, while the other tabs pass
        // their index 1 to 3 as the channel, the same values the response handler checks.
        if (selectedTab == 0) {
            viewModel.getMessageByType(allPage, 20, null);
        } else if (selectedTab == 1) {
            viewModel.getMessageByType(newsPage, 20, selectedTab);
        } else if (selectedTab == 2) {
            viewModel.getMessageByType(noticePage, 20, selectedTab);
        } else if (selectedTab == 3) {
            viewModel.getMessageByType(activityPage, 20, selectedTab);
        }
    }
}
