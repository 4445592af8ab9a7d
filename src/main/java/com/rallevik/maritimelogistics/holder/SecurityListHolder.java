/*
 * Row holder for a list of strings that inflates the security item layout; its updateView sets
 * nothing.
 */
package com.rallevik.maritimelogistics.holder;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;

public class SecurityListHolder extends WzhBaseHolder<String> {

    @Override
    protected void updateView() {
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_security;
    }
}
