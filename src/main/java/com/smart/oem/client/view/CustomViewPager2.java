/*
 * Shows a list of FunctionBean entries as a horizontally swiped grid with a dot indicator below
 * it. setFunction copies the list, cuts it into pages of columns × rows items and hands the page
 * lists to PageAdapter, which binds each page to its own RecyclerView grid driven by
 * FunctionAdapter. A ViewPager2 page-change callback moves the highlighted dot in
 * DotListBlackView. Every constructor runs initView first, because setFunction needs the views,
 * the adapter and nonzero columns and rows.
 */
package com.smart.oem.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kingnunu.cloudphone.R;
import com.smart.oem.client.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;


public class CustomViewPager2 extends FrameLayout {

    public ViewPager2 viewPager;
    public DotListBlackView dotView;
    public PageAdapter pageAdapter;

    //每页数量 2*5
    public int columns;
    public int rows;

    public List<FunctionBean> functions;

    public CustomViewPager2(Context context) {
        this(context, null);
    }

    public CustomViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Appends one entry and rebuilds every page from the full stored list. With the default 10 per
     * page, an eleventh item adds a second page and shows two dots.
     */
    public void addFunction(FunctionBean functionBean){
        if(functions == null){
            functions = new ArrayList<>();
        }
        functions.add(functionBean);
        setFunction(functions);
    }

    public final void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_custom_viewpager2, this);
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomViewPager2);
            // Attributes are read by position in the CustomViewPager2 styleable. A zero is
            // replaced by the default because columns × rows is the divisor in setFunction, and a
            // zero there would throw.
            columns = typedArray.getInt(0, 2);
            if (columns == 0) {
                columns = 2;
            }
            rows = typedArray.getInt(1, 5);
            if (rows == 0) {
                rows = 5;
            }
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager = findViewById(R.id.viewpager2);
        dotView = findViewById(R.id.dot);
        // The adapter's span count is taken from rows, so each page grid has rows columns (5 with
        // the defaults).
        pageAdapter = new PageAdapter(rows);
        viewPager.setAdapter(pageAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The indicator is hidden when there is only one page, and no dot is moved then.
                if (dotView.getVisibility() == View.VISIBLE) {
                    dotView.setIndex(position);
                }
            }
        });

    }

    /**
     * Rebinds the current pages without splitting them again, for when fields of existing entries
     * change.
     */
    public void notifyDataChange() {
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    public void setFunction(List<FunctionBean> fs) {
        // Null or empty input returns at once and leaves the previous pages and dots on screen.
        if (fs == null || fs.isEmpty()) {
            return;
        }
        //切割数据 每页 rows * columns 个
        functions = new ArrayList<>(fs);
        List<List<FunctionBean>> pages = new ArrayList<>();
        // The page count is the ceiling of size divided by page size. With 23 items and 10 per
        // page, 23 / 10 = 2, and the remainder 3 adds a third page.
        int splitSize = functions.size() / (columns * rows);
        if ((functions.size() - columns * rows * splitSize) > 0) {
            splitSize += 1;
        }
        for (int i = 0; i < splitSize; i++) {
            List<FunctionBean> data = new ArrayList<>(columns * rows);
            // Each page takes the slice from i × page size up to the next page start or the list
            // end. In the 23 item example, page 3 holds indices 20 to 22.
            for (int start = i * columns * rows; start < Math.min((i + 1) * columns * rows, functions.size()); start++) {
                data.add(functions.get(start));
            }
            pages.add(data);
        }
        if (pages.size() <= 1) { //不够一页
            dotView.setVisibility(GONE);
        } else {
            dotView.setVisibility(VISIBLE);
            dotView.setAllDot(pages.size(), 0);
        }
        pageAdapter.setNewInstance(pages);

    }

    public static class PageAdapter extends BaseQuickAdapter<List<FunctionBean>, BaseViewHolder> {

        public final int columns;

        public PageAdapter(int columns) {
            super(R.layout.item_function_page);
            this.columns = columns;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, List<FunctionBean> functionBeans) {
            RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_function);
            // A recycled page holder keeps its layout manager and adapter, so they are created
            // only on first bind; later binds swap in the page's items.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
            }
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new FunctionAdapter();
            }
            recyclerView.setAdapter(adapter);
            ((FunctionAdapter) adapter).setNewInstance(functionBeans);
        }
    }

    public static class FunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {
        public FunctionAdapter() {
            super(R.layout.item_function);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, FunctionBean functionBean) {
            View linearLayout = baseViewHolder.getView(R.id.ll_parent);
            TextView textView = baseViewHolder.getView(R.id.tv_function);
            textView.setText(functionBean.getName());
            textView.setTextColor(getContext().getColor(functionBean.getTextColorRes()));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, functionBean.getIconRes(), 0, 0);
            // The listener is set again on each bind, so a recycled row runs the runnable of the
            // bean it now shows. Entries without a runnable ignore taps.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (functionBean.getClickRunnable() != null) {
                        functionBean.getClickRunnable().run();
                    }
                }
            });
        }
    }
}
