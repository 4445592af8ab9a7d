/*
 * List adapter that shows plain strings, one per row, with load-more turned off and empty paging
 * hooks. It uses the item_list_home_select row layout that HomeSelectCityAdapter also uses.
 */
package com.rallevik.maritimelogistics.adpater;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;

import java.util.List;

public class TextSelectAdapter extends WzhBaseAdapter<String> {
    public TextSelectAdapter(ListView listView, List<String> data) {
        super(listView, data);
        setLoadMoreMode(false);
    }

    @Override
    protected WzhBaseHolder getItemHolder() {
        return new TextSelectHolder();
    }

    @Override
    protected void adapterLoad() {

    }

    @Override
    protected List loadMoreData() {
        return null;
    }

    public class TextSelectHolder extends WzhBaseHolder<String>{
        @BindView(R.id.tv_item_home_select_name)
        TextView tv_item_home_select_name;

        @Override
        protected void updateView() {
            // The row shows the item string as it is, with no formatting.
            tv_item_home_select_name.setText(getItemData());
        }

        @Override
        protected int viewIds() {
            return R.layout.item_list_home_select;
        }
    }

}
