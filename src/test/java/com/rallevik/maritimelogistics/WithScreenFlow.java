package com.rallevik.maritimelogistics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.utils.FragmentFractoryUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Steps from screen to screen for the tests of the "mine" tab's areas (booking, employees, shop). */
public abstract class WithScreenFlow extends WithApiServer {

    /** What the app starts next (a screen, not a permission request), once it has. */
    protected static Intent nextIntent() throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> {
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** The screen that the app starts next, opened with the intent it was given. */
    protected static Activity next() throws Exception {
        Intent intent = nextIntent();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /** The screen that this entry of the signed-in user's "mine" tab opens. */
    protected static Activity fromMineTab(final int entryId) throws Exception {
        FragmentFractoryUtil.cleanFragmentMap(); // the tabs of an earlier test's main screen
        final MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_main_mine);
        waitUntil(() -> main.findViewById(entryId) != null);
        click(main, entryId);
        return next();
    }

    /** The list (id) of a screen once it shows this many rows; a page is made when its first answer comes. */
    protected static <T extends AbsListView> T list(final Activity activity, final int id, final int count) throws Exception {
        waitUntil(() -> activity.findViewById(id) != null
                && ((AbsListView) activity.findViewById(id)).getAdapter().getCount() == count);
        return (T) activity.findViewById(id);
    }

    /** A row of a list, laid out (so that its views can be clicked). */
    protected static View row(AbsListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
