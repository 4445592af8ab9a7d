package com.mob;

import android.app.Application;

/** Stand-in for Mob's MobApplication: the app's Application base; nothing to set up here. */
public class MobApplication extends Application {
}
