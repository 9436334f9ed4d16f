/*
 * Finds the launcher activity through the package manager's launch intent, builds it with
 * Robolectric, and runs the main looper until the list gets an adapter or a toast appears. Each
 * row is then created and bound straight from the adapter, so every row prints whatever the screen
 * height. If no adapter was set, the toast's text is printed instead.
 */
package com.evsalin.pool.rewards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host here: launches the launcher activity as a tap on the
 * icon does and prints the list, a line a row. A plain mvn test leaves it out (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolving the class by name follows whichever activity the manifest marks as launcher,
        // instead of naming one here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        RecyclerView list = Robolectric.buildActivity(launcher, launch).setup().get().findViewById(R.id.recycler_view);
        Asmx.waitFor(() -> list.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // A row whose ad_banner view is visible prints as [banner]; any other row prints its
            // title, date and view count separated by " | ".
            System.out.println(row.itemView.findViewById(R.id.ad_banner).getVisibility() == View.VISIBLE ? "[banner]"
                    : text(row.itemView, R.id.txt_tilte) + " | " + text(row.itemView, R.id.txt_date)
                    + " | views " + text(row.itemView, R.id.txt_view));
        }
        // A null adapter means the no-network or failed-call path ran, so the latest toast
        // explains why the list is empty.
        if (adapter == null) {
            System.out.println(ShadowToast.getTextOfLatestToast());
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
