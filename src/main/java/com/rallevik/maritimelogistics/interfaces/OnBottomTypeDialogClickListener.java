/*
 * Callback that receives a clicked type string and its position.
 */
package com.rallevik.maritimelogistics.interfaces;

public interface OnBottomTypeDialogClickListener {
    void onTypeItemClick(String type, int position);
}
