package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the RongCloud IM SDK's RongExtensionManager: the registered extension modules. */
public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> mModules = new ArrayList<IExtensionModule>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /** A copy of the registered modules, in registration order. */
    public synchronized List<IExtensionModule> getExtensionModules() {
        return new ArrayList<IExtensionModule>(mModules);
    }

    public synchronized void registerExtensionModule(IExtensionModule module) {
        if (module != null && !mModules.contains(module)) {
            mModules.add(module);
        }
    }

    public synchronized void unregisterExtensionModule(IExtensionModule module) {
        mModules.remove(module);
    }

    /** Back to the state after RongIM.init: only a DefaultExtensionModule. */
    synchronized void reset() {
        mModules.clear();
        mModules.add(new DefaultExtensionModule());
    }
}
