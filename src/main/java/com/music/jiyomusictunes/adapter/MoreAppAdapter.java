/*
 * Binds a list of MoreAppsModel entries to cards inflated from item_pager, showing each entry's
 * name and a logo that Glide fetches from a remote path built from the entry's logo field. A tap
 * on a card is passed to a StatusItemClickListener with the row position and the entry's app URL,
 * so the hosting screen decides what to do with the link. The list is held by reference, and a
 * null list is reported as zero items.
 */
package com.music.jiyomusictunes.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.music.jiyomusictunes.R;
import com.music.jiyomusictunes.model.MoreAppsModel;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private Context mContext;
    /**
     * The caller's list is read directly, so later changes to it show only after the adapter is
     * notified through the usual RecyclerView calls.
     */
    private ArrayList<MoreAppsModel> mMoreAppsListInfo;
    private StatusItemClickListener mStatusItemClickListener;


    public MoreAppAdapter(Activity activity, Context mContext, ArrayList<MoreAppsModel> moreAppsList, StatusItemClickListener onItemClickListener) {
        this.mActivity = activity;
        this.mContext = mContext;
        this.mMoreAppsListInfo = moreAppsList;
        this.mStatusItemClickListener = onItemClickListener;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pager, parent, false);
        // Every row uses the same layout and holder, and viewType is ignored.
        return new  MoreAppAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MoreAppAdapter.MyViewHolder myViewHolder = (MoreAppAdapter.MyViewHolder) holder;
        myViewHolder.txtAppName.setText(mMoreAppsListInfo.get(position).getApp_name());

        // Glide is tied to the activity's lifecycle, so the request stops with it, and RESOURCE
        // caching keeps the decoded, center-cropped image on disk rather than the raw download.
        Glide.with(mActivity)
                .load("http://apps.example/MoreApp/public/" + mMoreAppsListInfo.get(position).getApp_logo())
                .apply(new RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(myViewHolder.imgAppLogo);

        myViewHolder.cardViewMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the card does nothing on tap instead of throwing.
                if (mStatusItemClickListener != null) {
                    mStatusItemClickListener.onClick(position,
                            mMoreAppsListInfo.get(position).getApp_url());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor counts as empty, so the RecyclerView shows no rows.
        if (mMoreAppsListInfo != null) {
            return mMoreAppsListInfo.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public AppCompatTextView txtTotalDownload,txtAppRate,txtAppDesc,txtAppName;
        public AppCompatImageView imgAppLogo;
        public CardView cardViewMoreApps;

        public MyViewHolder(View view) {
            super(view);
            txtAppName = view.findViewById(R.id.txt_app_name);
            imgAppLogo = view.findViewById(R.id.img_app_logo);
            cardViewMoreApps = view.findViewById(R.id.card_view_moreapps);
        }
    }

    /**
     * Receives the adapter position and the tapped entry's app URL.
     */
    public interface StatusItemClickListener {
        void onClick(int position, String url);
    }
}
