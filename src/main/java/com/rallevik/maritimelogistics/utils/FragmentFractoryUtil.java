/*
 * Caches one fragment per screen key in a static map and builds it on first request.
 * createFragment looks the key up, creates the matching fragment on a miss, and stores the result
 * even when no fragment was built. The clean methods drop groups of entries so the next request
 * for those keys builds a new instance. cleanFragmentMap discards the whole map, and
 * createFragment recreates it on its next call. All state is static, so every caller shares the
 * same cached instances.
 */
package com.rallevik.maritimelogistics.utils;

import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.fragment.contact.HomeContactFragment;
import com.rallevik.maritimelogistics.fragment.mine.HomeMineFragment;
import com.rallevik.maritimelogistics.fragment.mine.ShopOrderFragment;
import com.rallevik.maritimelogistics.fragment.order.HomeOrderFragment;
import com.rallevik.maritimelogistics.fragment.order.PublishOrderFragment;
import com.rallevik.maritimelogistics.fragment.orderManager.HomeOrderManagerFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 生产fragment的工厂工具类
 */

public class FragmentFractoryUtil {

    /**
     * Holds only the most recent result of createFragment; nothing else reads it.
     */
    private static WzhBaseFragment wzhBaseFragment;
    /**
     * Keyed by the position constants below. It is null until the first createFragment call and
     * again after cleanFragmentMap.
     */
    private static Map<Integer, WzhBaseFragment> sFragmentMap;


    /**
     * 首页-订单
     */
    public static final int HOME_ORDER = 0;

    /**
     * 首页-订单管理
     */
    public static final int HOME_ORDER_MANAGER = 1;

    /**
     * 首页-已接收的消息
     */
    public static final int HOME_MSG = 2;

    /**
     * 首页-联系人
     */
    public static final int HOME_CONTACT = 3;

    /**
     * 首页-我的
     */
    public static final int HOME_MINE = 4;

    /**
     * 发布订单-单据
     */
    public static final int PUBLISH_DJ = 5;

    /**
     * 发布订单-询价
     */
    public static final int PUBLISH_XJ = 6;

    /**
     * 信用度-全部
     */
    public static final int CREDIT_DEGREE_ALL = 7;

    /**
     * 信用度-优秀
     */
    public static final int CREDIT_DEGREE_GOOD = 8;

    /**
     * 信用度-良好
     */
    public static final int CREDIT_DEGREE_MIDDLE = 9;

    /**
     * 信用度-需提高
     */
    public static final int CREDIT_DEGREE_LOW = 10;

    /**
     * 评论-适时好评
     */
    public static final int COMMENT_GOOD = 13;

    /**
     * 评论-中评
     */
    public static final int COMMENT_MIDDLE = 14;

    /**
     * 评论-差评
     */
    public static final int COMMENT_LOW = 15;

    /**
     * 购物车-全部
     */
    public static final int SHOP_ALL = 16;

    /**
     * 购物车-待付款
     */
    public static final int SHOP_DFK = 17;

    /**
     * 购物车-待发货
     */
    public static final int SHOP_DFH = 18;

    /**
     * 购物车-待收货
     */
    public static final int SHOP_DSH = 19;

    /**
     * 购物车-已完成
     */
    public static final int SHOP_YWC = 20;

    /**
     * Returns the cached fragment for a key, or builds and caches one. For example,
     * createFragment(5) and createFragment(6) each return their own PublishOrderFragment, and a
     * second createFragment(5) returns the same instance as the first.
     */
    public static WzhBaseFragment createFragment(int position) {
        if (sFragmentMap == null) {
            sFragmentMap = new HashMap<>();
        }

        // A key that is absent and a key mapped to null both read as null here, so both take the
        // creation path.
        wzhBaseFragment = sFragmentMap.get(position);

        // For keys whose case builds nothing, the result stays null, so every later call runs the
        // switch again and returns null.
        if (wzhBaseFragment == null) {
            switch (position) {

                case HOME_ORDER: // 首页-订单
                    wzhBaseFragment = new HomeOrderFragment();
                    break;
                case HOME_ORDER_MANAGER: // 首页-订单管理
                    wzhBaseFragment = new HomeOrderManagerFragment();
                    break;
                case HOME_CONTACT: // 首页-联系人
                    wzhBaseFragment = new HomeContactFragment();
                    break;
                case HOME_MINE: // 首页-我的
                    wzhBaseFragment = new HomeMineFragment();
                    break;

                // Both keys create the same fragment class but get separate instances, because
                // each result is cached under its own key. No argument tells the fragment which
                // key it was made for.
                case PUBLISH_DJ: // 发布订单-单据
                case PUBLISH_XJ: // 发布订单-询价
                    wzhBaseFragment = new PublishOrderFragment();

                    break;
                case CREDIT_DEGREE_ALL: // 信用度-全部
                case CREDIT_DEGREE_GOOD: // 信用度-优秀
                case CREDIT_DEGREE_MIDDLE: // 信用度-良好
                case CREDIT_DEGREE_LOW: // 信用度-需提高
                    // credit and comments are shown by CreditDegreeNewActivity, with no fragment
                    break;
                // Comment keys, like the credit keys above, leave the result null.
                case COMMENT_GOOD: // 评论-适时好评
                case COMMENT_MIDDLE: // 评论-中评
                case COMMENT_LOW: // 评论-差评
                    break;

                // Each of the five shop keys gets its own ShopOrderFragment, and the key is not
                // passed to it here.
                case SHOP_ALL: // 购物车-全部
                case SHOP_DFH: // 购物车-待发货
                case SHOP_DFK: // 购物车-待付款
                case SHOP_DSH: // 购物车-待收货
                case SHOP_YWC: // 购物车-已完成
                    wzhBaseFragment = new ShopOrderFragment();
                    break;
                // An undefined key also yields null, and that null is cached.
                default:
                    break;

            }

            // Stores the result even when it is null, so a map entry does not mean a fragment
            // exists.
            sFragmentMap.put(position, wzhBaseFragment);
        }

        return wzhBaseFragment;
    }

    /**
     * After this call every key is rebuilt on its next request, because createFragment starts from
     * a new empty map.
     */
    public static void cleanFragmentMap() {

        if (sFragmentMap != null) {
            sFragmentMap.clear();
            sFragmentMap = null;
        }
    }

    /**
     * Only non-null entries are removed. Entries that map to null stay, which has no effect, since
     * createFragment treats a null value as a miss.
     */
    public static void cleanCreditFragment() {
        if (sFragmentMap != null) {
            if (sFragmentMap.get(CREDIT_DEGREE_ALL) != null) {
                sFragmentMap.remove(CREDIT_DEGREE_ALL);
            }

            if (sFragmentMap.get(CREDIT_DEGREE_GOOD) != null) {
                sFragmentMap.remove(CREDIT_DEGREE_GOOD);

            }

            if (sFragmentMap.get(CREDIT_DEGREE_MIDDLE) != null) {
                sFragmentMap.remove(CREDIT_DEGREE_MIDDLE);
            }

            if (sFragmentMap.get(CREDIT_DEGREE_LOW) != null) {
                sFragmentMap.remove(CREDIT_DEGREE_LOW);
            }

        }

    }


    /**
     * Removes both publish keys, so the next request for either one creates a new
     * PublishOrderFragment.
     */
    public static void cleanPublishOrderFragment() {
        if (sFragmentMap != null) {
            if (sFragmentMap.get(PUBLISH_DJ) != null) {
                sFragmentMap.remove(PUBLISH_DJ);
            }

            if (sFragmentMap.get(PUBLISH_XJ) != null) {
                sFragmentMap.remove(PUBLISH_XJ);
            }

        }

    }

    /**
     * Removes all five shop keys, so each tab gets a new ShopOrderFragment on its next request.
     */
    public static void cleanShopOrderFragment() {
        if (sFragmentMap != null) {
            if (sFragmentMap.get(SHOP_ALL) != null) {
                sFragmentMap.remove(SHOP_ALL);
            }

            if (sFragmentMap.get(SHOP_DFH) != null) {
                sFragmentMap.remove(SHOP_DFH);
            }

            if (sFragmentMap.get(SHOP_DFK) != null) {
                sFragmentMap.remove(SHOP_DFK);
            }

            if (sFragmentMap.get(SHOP_DSH) != null) {
                sFragmentMap.remove(SHOP_DSH);
            }


            if (sFragmentMap.get(SHOP_YWC) != null) {
                sFragmentMap.remove(SHOP_YWC);
            }

        }
    }

}
