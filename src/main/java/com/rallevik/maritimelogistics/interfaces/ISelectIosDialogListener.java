/*
 * Callback with one method for each of two dialog choices, first and second.
 */
package com.rallevik.maritimelogistics.interfaces;

public interface ISelectIosDialogListener {
    void onSecondSelect();
    void onFirstSelect();
}
