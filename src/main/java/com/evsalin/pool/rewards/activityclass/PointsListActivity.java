/*
 * Runs a list screen whose subclasses supply only the service call and the adapter. onCreate
 * checks the network, gives the RecyclerView a vertical layout manager, and enqueues the
 * subclass's call with the config key. Once PointsCallback has parsed the reply, it sets the
 * subclass's adapter.
 */
package com.evsalin.pool.rewards.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalin.pool.rewards.R;
import com.evsalin.pool.rewards.apiclass.ApiClient;
import com.evsalin.pool.rewards.apiclass.InserUserApi;
import com.evsalin.pool.rewards.modalclass.PointsListModal;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * A screen that lists the points of one call for the app's config key in a vertical list.
 */
abstract class PointsListActivity extends Activity {

    abstract Call<String> call(InserUserApi api, int configKey);

    abstract RecyclerView.Adapter<?> adapter(ArrayList<PointsListModal> points);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // Returning here leaves the list with no adapter and makes no request.
        if (ApiClient.isNetworkAvailble(this) == null) {
            Toast.makeText(this, "No network connection", Toast.LENGTH_SHORT).show();
            return;
        }

        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        call(new ApiClient().getApiService(), Integer.parseInt(getString(R.string.config_key)))
                .enqueue(new PointsCallback(this) {
                    @Override
                    void onPoints(ArrayList<PointsListModal> points) {
                        // Reached only after a successful parse; on failure the list never gets an
                        // adapter and only the toast appears.
                        recyclerView.setAdapter(adapter(points));
                    }
                });
    }
}
