package com.rallevik.maritimelogistics.utils.grant;

/**
 * Package-private, so only the grant package can see these results.
 */
enum Permissions {
    /** 授予 **/
    GRANTED,
    /** 拒绝 **/
    DENIED,
    /** 未发现 **/
    NOT_FOUND;
}
