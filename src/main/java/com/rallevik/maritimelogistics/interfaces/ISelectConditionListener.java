/*
 * Callback that receives a selected condition string and its position index.
 */
package com.rallevik.maritimelogistics.interfaces;

public interface ISelectConditionListener {
    void conditionResult(String condition, int position);
}
