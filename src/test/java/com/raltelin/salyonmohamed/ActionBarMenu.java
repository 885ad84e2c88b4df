package com.raltelin.salyonmohamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.appcompat.widget.ActionMenuView;

import org.robolectric.shadows.ShadowLooper;

/** Reaches the menu that the screen put in its action bar, as a user's tap would. */
public class ActionBarMenu {

    /** Types the query into the action bar's search box of the screen. */
    public static void search(Activity activity, String query) {
        MenuItem item = menuView(activity.getWindow().getDecorView()).getMenu().findItem(R.id.search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
        ShadowLooper.idleMainLooper();
    }

    private static ActionMenuView menuView(View view) {
        ShadowLooper.idleMainLooper();
        if (view instanceof ActionMenuView) {
            return (ActionMenuView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActionMenuView found = menuView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
