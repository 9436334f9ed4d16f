/*
 * Lists the points from the main list call and inserts a banner row after every fourth point
 * before handing the rows to PointsListAdpter. Each banner is an empty point flagged with
 * setAdView(true).
 */
package com.evsalin.pool.rewards.activityclass;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalin.pool.rewards.adpterclass.PointsListAdpter;
import com.evsalin.pool.rewards.apiclass.InserUserApi;
import com.evsalin.pool.rewards.modalclass.PointsListModal;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The launcher screen: the points of the app's config key, with a banner row after every fourth.
 */
public class MainActivity extends PointsListActivity {

    @Override
    Call<String> call(InserUserApi api, int configKey) {
        return api.UsersPointsList(configKey);
    }

    @Override
    RecyclerView.Adapter<?> adapter(ArrayList<PointsListModal> points) {
        ArrayList<PointsListModal> rows = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            rows.add(points.get(i));
            // i % 4 == 3 holds at indices 3, 7, 11…, so 5 points give 6 rows with the banner at
            // index 4. With exactly 4 points the banner comes last, and an empty list gives no
            // rows.
            if (i % 4 == 3) {
                PointsListModal banner = new PointsListModal();
                banner.setAdView(true);
                rows.add(banner);
            }
        }
        return new PointsListAdpter(this, rows);
    }
}
