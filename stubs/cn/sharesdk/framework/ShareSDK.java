package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ShareSDK's entry point: hands out the platforms by name and keeps in memory every
 * share made through them, readable with getShared().
 */
public class ShareSDK {

    /** One share: the platform's name and the params it was given. */
    public static final class Shared {
        public final String platform;
        public final HashMap<String, Object> params;

        Shared(String platform, HashMap<String, Object> params) {
            this.platform = platform;
            this.params = params;
        }
    }

    private static final Map<String, Platform> sPlatforms = new HashMap<String, Platform>();
    private static final List<Shared> sShared = new ArrayList<Shared>();

    /** The platform with that name, or null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            sPlatforms.put(name, platform);
        }
        return platform;
    }

    /** Every share made so far, oldest first. */
    public static synchronized List<Shared> getShared() {
        return new ArrayList<Shared>(sShared);
    }

    static synchronized void record(Platform platform, Platform.ShareParams params) {
        sShared.add(new Shared(platform.getName(), params.toMap()));
    }
}
