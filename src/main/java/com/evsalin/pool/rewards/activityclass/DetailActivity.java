/*
 * Loads one point by the ID in the launching intent, fills the title, details and date views from
 * the first element of the reply, and records the ID as opened in shared preferences. The network
 * check runs first; if it fails, nothing is requested and the screen stays empty. The Collect
 * button becomes visible only after a point has loaded. Its click sends the click report and
 * starts a view intent for the point's URL without waiting for the report's reply.
 */
package com.evsalin.pool.rewards.activityclass;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evsalin.pool.rewards.R;
import com.evsalin.pool.rewards.apiclass.ApiClient;
import com.evsalin.pool.rewards.apiclass.InserUserApi;
import com.evsalin.pool.rewards.modalclass.PointsListModal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One point, opened from either list with its ID in the "PointsId" extra. Collect reports the
 * click and opens the point's URL.
 */
public class DetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        if (ApiClient.isNetworkAvailble(this) == null) {
            Toast.makeText(this, "No network connection", Toast.LENGTH_SHORT).show();
            return;
        }

        // A missing extra gives ID 0, and that ID is still sent to the service.
        final int pointsId = getIntent().getIntExtra("PointsId", 0);
        // Integer.parseInt throws NumberFormatException if the config_key string resource is not a
        // whole number.
        final int configKey = Integer.parseInt(getString(R.string.config_key));
        final InserUserApi api = new ApiClient().getApiService();

        // The reply goes through PointsCallback, so a failed call or an empty body shows that
        // class's message and onPoints is never reached.
        api.UsersPointsDetails(pointsId, configKey).enqueue(new PointsCallback(this) {
            @Override
            void onPoints(ArrayList<PointsListModal> points) {
                // An empty array means the ID matched nothing; finishing here leaves every text
                // view unset.
                if (points.isEmpty()) {
                    Toast.makeText(DetailActivity.this, "This point is no longer available", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                final PointsListModal point = points.get(0);
                ((TextView) findViewById(R.id.txt_title)).setText(point.getPointsTitle());
                ((TextView) findViewById(R.id.txt_details)).setText(point.getPointsDetails());
                ((TextView) findViewById(R.id.txt_date)).setText(point.getPointsDate());
                // Runs only once a point has loaded, so an empty or failed reply records nothing.
                markOpened(String.valueOf(pointsId));

                View collect = findViewById(R.id.btn_collect);
                collect.setVisibility(View.VISIBLE);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both callbacks are empty, so the report's success or failure changes
                        // nothing on screen.
                        api.UpdatePointUserClicked(pointsId, configKey).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                            }
                        });
                        // Runs right after the report is enqueued, so the URL opens even when the
                        // report fails.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(point.getPointsURL())));
                    }
                });
            }
        });
    }

    /**
     * Adds the ID, once, to the JSON string array under "Set" in the "PointsId" preferences file,
     * which PointsListAdpter reads to grey opened points.
     */
    private void markOpened(String id) {
        SharedPreferences sharedPref = getSharedPreferences("PointsId", MODE_PRIVATE);
        String json = sharedPref.getString("Set", "");
        Gson gson = new Gson();
        // An absent key reads as "" and starts an empty list instead of being parsed.
        List<String> ids = json.isEmpty() ? new ArrayList<String>()
                : gson.<List<String>>fromJson(json, new TypeToken<List<String>>() {
                }.getType());
        // Example: a stored ["3"] and ID "7" give ["3","7"]; opening 7 again finds it and skips
        // the write.
        if (!ids.contains(id)) {
            ids.add(id);
            sharedPref.edit().putString("Set", gson.toJson(ids)).apply();
        }
    }
}
