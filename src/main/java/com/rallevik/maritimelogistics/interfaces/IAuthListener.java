/*
 * Callback that UserAuth.auth invokes when the user's status lets the action continue.
 */
package com.rallevik.maritimelogistics.interfaces;

public interface IAuthListener {
    void onAuth();
}
