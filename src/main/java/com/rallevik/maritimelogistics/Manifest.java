package com.rallevik.maritimelogistics;

/**
 * 定义一些权限规范
 */
public final class Manifest {
  /**
   * 定义权限
   */
  public static final class permission {
    /**
     * 接受推送消息的权限
     */
    public static final String MIPUSH_RECEIVE = "com.rallevik.maritimelogistics.permission.MIPUSH_RECEIVE";
  }
}
