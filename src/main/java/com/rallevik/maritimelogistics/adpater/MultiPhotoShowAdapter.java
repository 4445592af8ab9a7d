/*
 * Grid adapter over image strings with load-more turned off and empty paging hooks. Each cell's
 * holder inflates item_title_photo and passes its string, the context from MainApp.getMainContext
 * and the resource R.mipmap.btn_addphoto to WzhUIUtil.loadImage.
 */
package com.rallevik.maritimelogistics.adpater;

import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.util.List;

public class MultiPhotoShowAdapter extends WzhBaseAdapter<String> {
    public MultiPhotoShowAdapter(GridView view, List<String> listData) {
        super(view, listData);
        setLoadMoreMode(false);
    }

    @Override
    protected WzhBaseHolder getItemHolder() {
        return new MultiPhotoShowHolder();
    }

    @Override
    protected void adapterLoad() {

    }

    @Override
    protected List loadMoreData() {
        return null;
    }

    public class MultiPhotoShowHolder extends WzhBaseHolder<String>{

        @BindView(R.id.iv_tp_img)
        ImageView ivTpImg;

        @Override
        protected void updateView() {
            // The string bound to this cell goes to loadImage unchanged as the image source.
            String img = getItemData();
            WzhUIUtil.loadImage(MainApp.getMainContext(),img,ivTpImg,R.mipmap.btn_addphoto);
        }

        @Override
        protected int viewIds() {
            return R.layout.item_title_photo;
        }
    }
}
