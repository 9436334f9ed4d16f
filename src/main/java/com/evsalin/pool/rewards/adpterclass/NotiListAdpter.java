/*
 * Shows a list of PointsListModal items as rows inflated from points_list_item, with the title,
 * date and viewed text filled in and the open-button area hidden. Tapping a row starts
 * DetailActivity and passes the item's ID under the "PointsId" extra. The adapter keeps the
 * caller's list itself rather than a copy, so the row count and contents follow that list once
 * RecyclerView is notified of changes.
 */
package com.evsalin.pool.rewards.adpterclass;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;

public class NotiListAdpter extends RecyclerView.Adapter<NotiListAdpter.MyViewHolder>  {

    Context context;

    ArrayList<PointsListModal> pointsListModalList;

    public NotiListAdpter(Context context, ArrayList<PointsListModal> pointsListModalList) {
        this.context = context;
        this.pointsListModalList = pointsListModalList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.points_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotiListAdpter.MyViewHolder holder, final int position) {

        final PointsListModal pointsListModal = pointsListModalList.get(position);

        // The open-button area is hidden on every bind, so any row in this list shows it hidden.
        holder.lin_openbtn.setVisibility(View.GONE);

        holder.txt_title.setText(pointsListModal.getPointsTitle());

        holder.txt_date.setText(pointsListModal.getPointsDate());

        holder.txt_view.setText(pointsListModal.getPointsUserViewed());

        // A new listener replaces the old one on each bind, so a recycled holder always opens the
        // item it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, DetailActivity.class);

                // "PointsId" is the same extra key that PointsListAdpter uses when it starts
                // DetailActivity.
                intent.putExtra("PointsId",pointsListModal.getPointsID());

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so an empty list draws no rows.
        return pointsListModalList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView txt_title,txt_date,txt_view;
        public LinearLayout lin_openbtn;

        public MyViewHolder(View view) {
            super(view);

            txt_title = view.findViewById(R.id.txt_tilte);

            txt_date = view.findViewById(R.id.txt_date);

            txt_view = view.findViewById(R.id.txt_view);

            lin_openbtn = view.findViewById(R.id.lin_openbtn);
        }
    }

}
