package com.rallevik.maritimelogistics.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理,用于关闭所有Activity
 */
public class AppManager {
    private static final AppManager sInstance = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishActivities() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
