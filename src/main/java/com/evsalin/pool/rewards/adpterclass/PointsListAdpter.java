/*
 * Fills a list that mixes ad rows with point rows, using the same row layout for both kinds. Each
 * item flagged isAdView shows only its ad container, which gets a freshly built medium-rectangle
 * AdView on a posted task. Other items show the point fields and open DetailActivity on tap.
 * Already opened point IDs are read once from SharedPreferences in the constructor and drive the
 * row background. IDs saved after that show only when a new adapter is built.
 */
package com.evsalin.pool.rewards.adpterclass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalin.pool.rewards.R;
import com.evsalin.pool.rewards.activityclass.DetailActivity;
import com.evsalin.pool.rewards.modalclass.PointsListModal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PointsListAdpter extends RecyclerView.Adapter<PointsListAdpter.MyViewHolder> {

    private Context context;
    private AdView mAdView;

    /**
     * Point IDs as strings, in the form parsed from the stored JSON list.
     */
    private List<String> openedPointIds;

    private ArrayList<PointsListModal> pointsListModalList;

    public PointsListAdpter(Context context, ArrayList<PointsListModal> pointsListModalList) {
        this.context = context;
        this.pointsListModalList = pointsListModalList;

        // The Mobile Ads SDK is initialised here, before any banner can be bound, and again on
        // each new adapter.
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");

        Gson gson = new Gson();

        SharedPreferences sharedPref = this.context.getSharedPreferences("PointsId", Context.MODE_PRIVATE);

        // The default of "" stands for "nothing stored yet" when the key is absent.
        String json = sharedPref.getString("Set", "");

        // A missing or empty value leaves openedPointIds null, and then no row gets a background
        // colour set. For example, a stored ["12","40"] marks IDs 12 and 40 as opened.
        if (json != null && !json.isEmpty()) {
            openedPointIds = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.points_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final PointsListModal pointsListModal = pointsListModalList.get(position);

        // Both containers get their visibility set in each branch because one holder may be reused
        // for an ad row and later for a point row.
        if (pointsListModal.isAdView()) {
            holder.ad_banner.setVisibility(View.VISIBLE);
            holder.lin_item.setVisibility(View.GONE);

            // The post runs after this bind returns, on the looper of the binding thread. Each
            // bind of an ad row builds a new AdView.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    bigBanner(holder.ad_banner);
                }
            });

        } else {
            holder.ad_banner.setVisibility(View.GONE);
            holder.lin_item.setVisibility(View.VISIBLE);



            // When no IDs are stored, the background is left untouched, so a recycled row keeps
            // the colour it had before.
            if (openedPointIds != null && openedPointIds.size() > 0) {
                // Already opened points get a grey background
                if (openedPointIds.contains(String.valueOf(pointsListModal.getPointsID()))) {
                    holder.lin_item.setBackgroundColor(Color.parseColor("#e5e5e5"));
                } else {
                    // The white branch resets a reused row that was grey for an earlier, opened
                    // point.
                    holder.lin_item.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }

            holder.txt_title.setText(pointsListModal.getPointsTitle());

            holder.txt_date.setText(pointsListModal.getPointsDate());

            holder.txt_view.setText(pointsListModal.getPointsUserViewed());

            // The click is taken on lin_item rather than on the whole row, which is hidden for ad
            // rows.
            holder.lin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, DetailActivity.class);

                    intent.putExtra("PointsId", pointsListModal.getPointsID());

                    context.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // The count includes ad rows, since they are entries in the same list.
        return pointsListModalList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView txt_title, txt_date, txt_view;
        public LinearLayout lin_openbtn, ad_banner, lin_item;

        public MyViewHolder(View view) {
            super(view);

            txt_title = view.findViewById(R.id.txt_tilte);
            txt_date = view.findViewById(R.id.txt_date);
            txt_view = view.findViewById(R.id.txt_view);
            lin_openbtn = view.findViewById(R.id.lin_openbtn);
            ad_banner = view.findViewById(R.id.ad_banner);
            lin_item = view.findViewById(R.id.lin_item);
        }
    }

    /**
     * Each call creates a new medium-rectangle AdView in place of any banner already in the given
     * layout. mAdView keeps only the last one created.
     */
    public void bigBanner(LinearLayout linearLayout) {

        mAdView = new AdView(context);

        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();

        // Clearing the layout first keeps a rebound holder down to one ad rather than a stack of
        // them.
        linearLayout.removeAllViews();
        linearLayout.addView(mAdView);

        // The ad is loaded only after it has been placed in the layout.
        mAdView.loadAd(adRequest);
    }
}
