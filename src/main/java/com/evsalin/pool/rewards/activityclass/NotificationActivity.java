/*
 * Lists the points from the notification list call, handing the reply to NotiListAdpter unchanged
 * with no banner rows inserted.
 */
package com.evsalin.pool.rewards.activityclass;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalin.pool.rewards.adpterclass.NotiListAdpter;
import com.evsalin.pool.rewards.apiclass.InserUserApi;
import com.evsalin.pool.rewards.modalclass.PointsListModal;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The points that were sent as notifications; the messaging service's notification opens it.
 */
public class NotificationActivity extends PointsListActivity {

    @Override
    Call<String> call(InserUserApi api, int configKey) {
        return api.UsersNotificationList(configKey);
    }

    @Override
    RecyclerView.Adapter<?> adapter(ArrayList<PointsListModal> points) {
        return new NotiListAdpter(this, points);
    }
}
