/*
 * Turns a Retrofit string reply into a list of points with Gson and passes it to the subclass's
 * onPoints. Any reply without a body is sent through onFailure, so both error paths end in the
 * same toast.
 */
package com.evsalin.pool.rewards.activityclass;

import android.app.Activity;
import android.widget.Toast;

import com.evsalin.pool.rewards.modalclass.PointsListModal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads a reply that holds a JSON array of points. A failed call, or an error reply, shows a short
 * message instead.
 */
abstract class PointsCallback implements Callback<String> {

    private final Activity activity;

    PointsCallback(Activity activity) {
        this.activity = activity;
    }

    abstract void onPoints(ArrayList<PointsListModal> points);

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Retrofit leaves the body null for non-2xx replies, so a 500 reply lands here; onFailure
        // gets a null Throwable and does not read it.
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        onPoints(new Gson().<ArrayList<PointsListModal>>fromJson(response.body(),
                new TypeToken<ArrayList<PointsListModal>>() {
                }.getType()));
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, "The service could not be reached", Toast.LENGTH_SHORT).show();
    }
}
