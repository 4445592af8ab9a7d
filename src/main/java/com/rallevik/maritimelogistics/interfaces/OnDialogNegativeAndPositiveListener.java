/*
 * Callback pair for a two-button dialog: onCancel for the negative button, onOk for the positive
 * one.
 */
package com.rallevik.maritimelogistics.interfaces;

public interface OnDialogNegativeAndPositiveListener {

    void onCancel();

    void onOk();
}
