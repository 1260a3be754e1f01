/*
 * Shows a bottom-sheet dialog with two tabs, clipboard entries and common phrases, each stored
 * through a database DAO and read or written with RxJava on the IO scheduler, with results handled
 * on the main thread. Both tabs share one RecyclerView: changeTab swaps in the matching adapter,
 * restyles the tab buttons, saves the choice under "clipboardType" and starts a query that runs
 * only while the tab's loaded flag is false. Each add, delete and query callback changes the
 * in-memory list, notifies the adapter and then refreshes the title count and the add button. When
 * a successful load or a delete leaves a list empty, a blank entry is inserted. Copying an entry
 * sends its content through SdkPlusClient and closes the dialog.
 */
package com.smart.oem.sdk.plus.ui.clipboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.smart.oem.basemodule.dialog.TwoButtonAlertDialog;
import com.smart.oem.sdk.plus.ui.bean.ClipboardsItem;
import com.smart.oem.sdk.plus.ui.bean.CommonPhraseBean;
import com.smart.oem.sdk.plus.ui.db.SdkDataBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import adapter.ClipboardAdapter;
import adapter.ClipboardItemListener;
import base.BaseApplication;
import sdk.client.SdkPlusClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.util.PrefsHelper;
import com.kingnunu.cloudphone.R;

public class ClipboardDialog extends BottomSheetDialogFragment implements View.OnClickListener, ClipboardItemListener {

    /**
     * The tab ids are persisted under "clipboardType". currentType starts at 0, which matches
     * neither tab, so the first changeTab call from onCreateView is never skipped by its same-tab
     * check.
     */
    private static final int TYPE_CLIPBOARD = 1;

    private static final int TYPE_COMMON_PHRASE = 2;

    /**
     * Both lists are handed by reference to their adapters in initRv. Every change to them must be
     * followed by an adapter notify call, or the RecyclerView shows stale rows.
     */
    private ArrayList<ClipboardsItem> clipboards = new ArrayList<>();

    private ArrayList<CommonPhraseBean> commonPhrases = new ArrayList<>();

    private ClipboardAdapter clipboardAdapter = null;

    private CommonPhraseAdapter commonPhraseAdapter;

    /**
     * Set true by a successful query. It is reset to false on a query error, after clear-all and
     * when a delete empties the list, so that the next queryClipboard call reads the database
     * again instead of returning early.
     */
    private boolean isClipboardLoaded;

    private boolean isCommonPhraseLoaded;

    private LinearLayout llAdd;

    private TextView tvAdd;

    private TextView tvTitle;

    private TextView tvClipboard;

    private TextView tvCommonPhrases;

    private RecyclerView clipboardRV;

    /**
     * Holds TYPE_CLIPBOARD or TYPE_COMMON_PHRASE after the first changeTab. Every action that
     * depends on the tab (add, clear, title, add-button state) branches on this field.
     */
    private int currentType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, because the fragment builds its dialog after
        // onCreate and applies the style at that point.
        setStyle(STYLE_NORMAL, R.style.SdkBottomSheetDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clipboard_dialog_layout, container, false);
        initView(view);
        // Restores the tab that was open last time; with nothing saved the dialog opens on the
        // clipboard tab.
        int type = PrefsHelper.getInstance(BaseApplication.getApplication()).getInt("clipboardType", TYPE_CLIPBOARD);
        // Runs only after initView, because changeTab sets an adapter on clipboardRV and restyles
        // the tab views that initView looks up.
        changeTab(type);
        return view;
    }

    @SuppressLint("CheckResult")
    private void initView(View view) {
        llAdd = view.findViewById(R.id.ll_add);
        llAdd.setOnClickListener(this);

        tvAdd = view.findViewById(R.id.tv_add);

        View tvClear = view.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(this);

        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setOnClickListener(this);

        tvClipboard = view.findViewById(R.id.tv_clipboard);
        tvCommonPhrases = view.findViewById(R.id.tv_common_phrases);
        tvClipboard.setOnClickListener(this);
        tvCommonPhrases.setOnClickListener(this);

        initRv(view);
    }

    private void initRv(View view) {
        // Both adapters are built once, and each keeps the same list object for the life of the
        // view. For that reason the queries clear and refill the lists rather than replace them.
        clipboardAdapter = new ClipboardAdapter(getContext(), clipboards, this);
        commonPhraseAdapter = new CommonPhraseAdapter(getContext(), commonPhrases, new CommonPhraseAdapter.CommonPhraseListener() {
            @Override
            public void copy(int position, CommonPhraseBean bean) {
                // Same copy path as the clipboard tab's copy(): the phrase text goes to
                // SdkPlusClient and the sheet closes.
                SdkPlusClient.me().sendCopy(bean.getContent());
                ClipboardDialog.this.dismiss();
            }

            @Override
            public void deleted(int position, CommonPhraseBean bean) {
                deleteCommonPhrase(position, bean);
            }

            @Override
            public void locked(int position, CommonPhraseBean bean) {
                // Locking does not affect the common-phrase add button, but updateBtnAdd still
                // resets its label and enabled state for whichever tab is current.
                updateBtnAdd();
            }
        });

        // One RecyclerView serves both tabs; changeTab decides which adapter it shows.
        clipboardRV = view.findViewById(R.id.rv_clipboard);
        clipboardRV.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void changeTab(int type) {
        // Tapping the tab that is already selected does nothing: no restyle, no save and no query.
        if (currentType == type) {
            return;
        }
        currentType = type;

        // 保存当前选中tab，下次再打开对话框的时候就为上次那个tab
        PrefsHelper.getInstance(BaseApplication.getApplication()).saveInteger("clipboardType", currentType);

        if (TYPE_CLIPBOARD == currentType) {
            clipboardRV.setAdapter(clipboardAdapter);
            tvClipboard.setTextColor(requireContext().getColor(R.color.white));
            tvClipboard.setBackgroundResource(R.drawable.shape_bg_ff0d84ff_r4);
            tvCommonPhrases.setTextColor(requireContext().getColor(R.color.color_FF0D84FF));
            tvCommonPhrases.setBackgroundResource(R.drawable.shape_bg_white_r4);
            // After the first successful load, switching back to this tab reuses the in-memory
            // list and does not query the database again.
            queryClipboard();
        } else if (TYPE_COMMON_PHRASE == currentType) {
            clipboardRV.setAdapter(commonPhraseAdapter);
            tvClipboard.setTextColor(requireContext().getColor(R.color.color_FF0D84FF));
            tvClipboard.setBackgroundResource(R.drawable.shape_bg_white_r4);
            tvCommonPhrases.setTextColor(requireContext().getColor(R.color.white));
            tvCommonPhrases.setBackgroundResource(R.drawable.shape_bg_ff0d84ff_r4);
            queryCommonPhrase();
        }
        // Title and button are refreshed right away from the current list contents. If a query is
        // still running, its callback refreshes them again later.
        updateTitle();
        updateBtnAdd();
    }

    private void clearData() {
        // The strings stay empty if currentType matches neither tab.
        String title = "";
        String content = "";
        if (TYPE_CLIPBOARD == currentType) {
            title = "清空剪贴板";
            content = "是否确认清空剪贴板";
        } else if (TYPE_COMMON_PHRASE == currentType) {
            title = "清空常用语";
            content = "是否确认清空常用语";
        }
        // The confirm action checks currentType again when it is tapped, so it clears the tab that
        // is current at that moment. Cancel has no action.
        TwoButtonAlertDialog.showDialog(requireActivity(), false, title, content, "确认", "取消", () -> {
            if (TYPE_CLIPBOARD == currentType) {
                deleteAllClipboard();
            } else if (TYPE_COMMON_PHRASE == currentType) {
                deleteAllCommonPhrase();
            }
        }, null);
    }

    @SuppressLint("CheckResult")
    private void queryClipboard() {
        // Skips the database while the list is already loaded; callers that need fresh data reset
        // the flag first.
        if (isClipboardLoaded) {
            return;
        }
        SdkDataBase.getInstance(getContext()).clipboardDao().getClipboards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ClipboardsItem>>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void accept(List<ClipboardsItem> clipboardsItems) throws Exception {
                        // Items are logged by id, content and creation time before the list is
                        // replaced.
                        isClipboardLoaded = true;
                        for (ClipboardsItem clipboard: clipboardsItems) {
                            Log.d("Clipboard", "id = " + clipboard.getId() + "  context= " + clipboard.getContent() + " createTime=" + clipboard.getCreateTime());
                        }

                        // The whole list is replaced in place, so the adapter's reference stays
                        // valid.
                        clipboards.clear();
                        if (clipboardsItems.size() > 0) {
                            clipboards.addAll(clipboardsItems);
                        }
                        clipboardAdapter.notifyDataSetChanged();

                        updateTitle();

                        // An empty result makes the tab start with one blank entry, so the user
                        // always has a row to edit after a successful load.
                        if (clipboards.isEmpty()) {
                            addClipboard();
                        } else if (clipboards.size() > 0) {

                        }
                        updateBtnAdd();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the flag is reset, and nothing is shown to the user; the next
                        // switch to this tab tries the query again.
                        isClipboardLoaded = false;
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void queryCommonPhrase() {
        if (isCommonPhraseLoaded) {
            return;
        }

        SdkDataBase.getInstance(getContext()).commonPhraseDao().getCommonPhrase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommonPhraseBean>>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void accept(List<CommonPhraseBean> list) throws Exception {
                        isCommonPhraseLoaded = true;
                        commonPhrases.clear();
                        if (!list.isEmpty()) {
                            commonPhrases.addAll(list);
                        }
                        commonPhraseAdapter.notifyDataSetChanged();

                        updateTitle();

                        // Mirrors the clipboard tab: an empty phrase list gets one blank phrase
                        // inserted.
                        if (commonPhrases.isEmpty()) {
                            addCommonPhrase();
                        }
                        updateBtnAdd();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isCommonPhraseLoaded = false;
                    }
                });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onStart() {
        super.onStart();
        // The cast holds because a BottomSheetDialogFragment creates a BottomSheetDialog. Setting
        // STATE_EXPANDED opens the sheet to full height instead of its collapsed peek height.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        BottomSheetBehavior<?> behavior = dialog.getBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void updateTitle() {
        if (TYPE_CLIPBOARD == currentType) {
            int total = clipboards.size();
            // The clipboard_title string resource is formatted with the entry count, for example 3
            // entries fills its placeholder with 3.
            String title = String.format(getResources().getString(R.string.clipboard_title), total);
            tvTitle.setText(title);
        } else if (TYPE_COMMON_PHRASE == currentType) {
            int total = commonPhrases.size();
            // The phrase title is built inline with the default locale, so with 5 phrases the
            // title reads "常用语 5".
            tvTitle.setText(String.format(Locale.getDefault(), "常用语 %d", total));
        }
    }

    private void updateBtnAdd() {
        if (TYPE_CLIPBOARD == currentType) {
            tvAdd.setText("新建剪贴板");
            // The button is disabled only when the list is at its 10-entry cap and every entry is
            // locked, since then addClipboard cannot evict anything. For example, 10 entries with
            // one unlocked keep the button enabled, because adding evicts that one entry.
            if (clipboards.size() == 10) {
                boolean isAllLocked = true;
                Iterator<ClipboardsItem> iterator = clipboards.iterator();
                while (iterator.hasNext()) {
                    ClipboardsItem item = iterator.next();
                    if (item.getLocked() == 1) {
                        continue;
                    } else {
                        isAllLocked = false;
                        break;
                    }
                }
                if (isAllLocked) {
                    llAdd.setEnabled(false);
                    return;
                }
            }
        } else {
            tvAdd.setText("新建常用语");
        }
        // Reached for the common-phrase tab and for any clipboard state other than 10 all-locked
        // entries.
        llAdd.setEnabled(true);
    }

    @SuppressLint("CheckResult")
    private void deleteAllClipboard() {
        // After the DAO's clearAll completes, the flag is reset and the list is reloaded. The
        // reload shows whatever rows remain, and inserts a blank entry if none remain.
        SdkDataBase.getInstance(getContext()).clipboardDao().clearAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        isClipboardLoaded = false;
                        queryClipboard();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getContext(), "数据加载出错", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void deleteClipboard(int position, ClipboardsItem item, boolean needUpdateTitle) {
        // The delete runs on the IO thread; the list and adapter change only in the main-thread
        // callback.
        SdkDataBase.getInstance(getContext()).clipboardDao().deleted(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The row is looked up by identity when the delete completes, since other
                        // inserts or removals may have shifted it since position was taken.
                        int current = clipboards.indexOf(item);
                        if (current >= 0) {
                            clipboards.remove(current);
                            clipboardAdapter.notifyItemRangeRemoved(current, 1);
                        }
                        // deleteOldClipboard passes false here because addClipboard updates the
                        // title itself once the new entry is in.
                        if (needUpdateTitle) {
                            updateTitle();
                        }
                        updateBtnAdd();

                        // Deleting the last entry forces a reload, and because the list is empty
                        // that reload inserts a fresh blank entry.
                        if (clipboards.isEmpty()) {
                            isClipboardLoaded = false;
                            queryClipboard();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getContext(), "数据加载出错", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void addClipboard() {
        // Eviction runs first to keep the clipboard at 10 entries. For example, with 10 entries
        // where index 9 is locked and index 8 is not, index 8 is removed, and the insert brings
        // the count back to 10.
        deleteOldClipboard();

        // A new entry starts with empty content and the current time; its id is only known after
        // the insert returns.
        ClipboardsItem clipboardsItem = new ClipboardsItem();
        clipboardsItem.setCreateTime(System.currentTimeMillis());
        clipboardsItem.setContent("");

        SdkDataBase.getInstance(getContext()).clipboardDao()
                .addClipboard(clipboardsItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The DAO's insert returns the new row id, which later updates and deletes
                        // need.
                        clipboardsItem.setId(aLong);
                        // New entries go to the top, and the list scrolls there so the new entry
                        // is visible.
                        clipboards.add(0, clipboardsItem);

                        clipboardAdapter.notifyItemRangeInserted(0, 1);

                        updateTitle();
                        clipboardRV.scrollToPosition(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getContext(), "数据加载出错", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void deleteOldClipboard() {
        boolean needRemove = false;
        // Eviction applies only at exactly 10 entries; smaller lists just grow.
        if (clipboards.size() == 10) {

            // 从末尾找到最后一个未锁定的item
            int index = clipboards.size() - 1;
            ClipboardsItem oldItem = null;
            for (int i = clipboards.size() - 1; i >= 0; i--) {

                ClipboardsItem item = clipboards.get(i);
                // A locked value of 0 marks an unlocked entry, and only those can be evicted. The
                // scan runs from the end, so the oldest unlocked entry goes first.
                if (item.getLocked() == 0) {
                    needRemove = true;
                    oldItem = item;
                    index = i;
                    break;
                }
            }

            if (needRemove) {
                // The entry leaves the in-memory list here, before the database delete finishes.
                // deleteClipboard's later lookup then finds nothing, so it notifies nothing more.
                clipboards.remove(index);
                clipboardAdapter.notifyItemRangeRemoved(index, 1);
                // The database delete is started after the row is already gone from the list;
                // needUpdateTitle is false because the caller updates the title.
                deleteClipboard(index, oldItem, false);
            }

        }
    }

    @SuppressLint("CheckResult")
    private void deleteAllCommonPhrase() {
        // Same clear-and-reload flow as deleteAllClipboard, applied to phrases.
        SdkDataBase.getInstance(requireContext()).commonPhraseDao().clearAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        isCommonPhraseLoaded = false;
                        queryCommonPhrase();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getContext(), "数据加载出错", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void deleteCommonPhrase(int position, CommonPhraseBean bean) {
        SdkDataBase.getInstance(getContext()).commonPhraseDao().deleted(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The phrase is removed from the list by equality, but the adapter is
                        // notified at the position reported when the item was tapped.
                        commonPhrases.remove(bean);
                        commonPhraseAdapter.notifyItemRangeRemoved(position, 1);

                        updateTitle();
                        updateBtnAdd();

                        // An emptied phrase list reloads, and the reload inserts a blank phrase.
                        if (commonPhrases.isEmpty()) {
                            isCommonPhraseLoaded = false;
                            queryCommonPhrase();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getContext(), "数据加载出错", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void addCommonPhrase() {
        // Phrases are not capped, so nothing is evicted before this insert.
        CommonPhraseBean bean = new CommonPhraseBean();
        bean.setCreateTime(System.currentTimeMillis());
        bean.setContent("");

        SdkDataBase.getInstance(getContext()).commonPhraseDao()
                .addCommonPhrase(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        bean.setId(aLong);
                        // The new phrase goes to the top, as on the clipboard tab.
                        commonPhrases.add(0, bean);

                        commonPhraseAdapter.notifyItemRangeInserted(0, 1);

                        updateTitle();
                        clipboardRV.scrollToPosition(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getContext(), "数据加载出错", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The add button acts on the current tab. For the clipboard tab, updateBtnAdd has already
        // disabled this button when no eviction is possible.
        if (id == R.id.ll_add) {
            // add
            if (TYPE_CLIPBOARD == currentType) {
                addClipboard();
            } else if (TYPE_COMMON_PHRASE == currentType) {
                addCommonPhrase();
            }
        } else if (id == R.id.tv_clear) {
            // clear
            clearData();
        } else if (id == R.id.tv_title) {
            // title
            dismiss();
        } else if (id == R.id.tv_clipboard) {
            // changeTab ignores taps on the tab that is already selected.
            changeTab(TYPE_CLIPBOARD);
        } else if (id == R.id.tv_common_phrases) {
            changeTab(TYPE_COMMON_PHRASE);
        }
    }

    @Override
    public void copy(int position, ClipboardsItem item) {
        // The copied text is sent through the SDK client before the dialog closes.
        SdkPlusClient.me().sendCopy(item.getContent());
        dismiss();
    }

    @Override
    public void deleted(int position, ClipboardsItem item) {
        // A user-initiated delete also updates the title, unlike the eviction path.
        deleteClipboard(position, item, true);
    }

    @Override
    public void locked(int position, ClipboardsItem item) {
        // A lock toggle can change whether a full clipboard may still evict an entry, so the add
        // button is re-evaluated.
        updateBtnAdd();
    }
}
