/*
 * Builds the scrolling list of places shown on the home screen. PlaceAdapter loads the names,
 * descriptions, button labels and avatar drawables from resources once, then fills each row from
 * them. Each PlaceViewHolder wires its button at creation time: a tap opens DetailActivity for
 * that row's position, then shows the holder's own interstitial if it has loaded. Every holder
 * also creates and loads its own native ad and its own interstitial, so ad requests grow with the
 * number of holders the RecyclerView creates.
 */
package com.norlatia.doabahagia;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class PlaceListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater
                .inflate(R.layout.recycler_view, container, false);
        // The adapter reads resources through the RecyclerView's context, which is available right
        // after inflation.
        recyclerView.setAdapter(new PlaceAdapter(recyclerView.getContext()));
        // Row changes never change the RecyclerView's own size, so it can skip re-measuring itself
        // when items change.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recyclerView;
    }

    /**
     * The adapter is declared with the raw RecyclerView.Adapter type, so onBindViewHolder has to
     * cast to PlaceViewHolder.
     */
    public static class PlaceAdapter extends RecyclerView.Adapter {
        private final String[] places;
        private final String[] descriptions;
        private final Drawable[] avatars;
        private final String[] details;
        public PlaceAdapter(Context context) {
            Resources resources = context.getResources();
            places = resources.getStringArray(R.array.places);
            descriptions = resources.getStringArray(R.array.place_desc);
            details = resources.getStringArray(R.array.place_details);
            // The drawables are copied out before recycle(), because the TypedArray must not be
            // used after it is recycled.
            TypedArray a = resources.obtainTypedArray(R.array.place_avator);
            avatars = new Drawable[a.length()];
           for (int i = 0; i < avatars.length; i++){
               avatars[i] = a.getDrawable(i);
           }
            a.recycle();
        }

        @Override
        public int getItemCount() {
            // The count is fixed at 6, whatever the array lengths. bindPlace wraps with modulo, so
            // with 4 places row 5 shows 5 % 4 = 1, the second place. An empty array would make the
            // modulo throw ArithmeticException.
            return 6;
        }

        public PlaceViewHolder createPlaceViewHolder(ViewGroup parent, int viewType) {
            return new PlaceViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates PlaceViewHolder instances.
            bindPlace((PlaceViewHolder) holder, position);
        }

        /**
         * Each array is wrapped by its own length, so arrays of different sizes cycle
         * independently.
         */
        public void bindPlace(PlaceViewHolder place, int position) {
            place.avatar.setImageDrawable(avatars[position % avatars.length]);
            place.title.setText(places[position % places.length]);
            place.description.setText(descriptions[position % descriptions.length]);
            place.detailButton.setText(details[position % details.length]);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPlaceViewHolder(parent, viewType);
        }
    }

    /**
     * Holds one row's views plus an interstitial that belongs to this holder alone. The
     * RecyclerView reuses holders across positions, so nothing position-specific is stored at
     * construction.
     */
    public static class PlaceViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView title;
        public TextView description;
        public AppCompatButton detailButton;
        public InterstitialAd interstitialAd;

        public PlaceViewHolder(LayoutInflater inflater, ViewGroup parent) {

            super(inflater.inflate(R.layout.item_list, parent, false));

            avatar = (ImageView) itemView.findViewById(R.id.list_avatar);
            title = (TextView) itemView.findViewById(R.id.list_title);
            description = (TextView) itemView.findViewById(R.id.list_desc);
            detailButton = (AppCompatButton) itemView.findViewById(R.id.buttonlist);

            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context context = v.getContext();
                    final Intent intent = new Intent(context, DetailActivity.class);
                    // getAdapterPosition() is read at click time, so a recycled holder sends the
                    // row it currently shows. DetailActivity reads this value as its "position"
                    // extra.
                    intent.putExtra("position", getAdapterPosition());
                    context.startActivity(intent);
                    // The interstitial is shown after the detail screen has been started, and only
                    // if its load has finished.
                    showInterstitial();
                }
            });

           // iklan text
            NativeExpressAdView mAdView = new NativeExpressAdView(itemView.getContext());
            // -1 requests the full width; 80 is the height in dp.
            mAdView.setAdSize(new AdSize(-1, 80));
            mAdView.setAdUnitId("YOUR_LIST_ITEM_AD_UNIT_ID");
            // The ad goes into the item_list layout's ad container, so the ad appears inside each
            // row.
            RelativeLayout itemAds = (RelativeLayout) itemView.findViewById(R.id.item_iklan);
            itemAds.addView(mAdView);
            AdRequest adrequest = new AdRequest.Builder().build();
            mAdView.loadAd(adrequest);

            // A fresh interstitial is created and loaded for every holder, and it is only used by
            // that holder's button.
            interstitialAd = new InterstitialAd(itemView.getContext());
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

        }

        private void showInterstitial() {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                // The listener is attached after show() and only forwards onAdClosed to super, so
                // closing the ad triggers nothing extra.
                interstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {

                        super.onAdClosed();
                    }
        });
            }

        }

    }
}
