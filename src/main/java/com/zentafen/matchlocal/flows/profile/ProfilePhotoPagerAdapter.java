/*
 * Feeds a ViewPager with one page per ProfilePhoto. instantiateItem inflates a page, loads the
 * photo into its ImageView through PhotoLoader, shows a pending overlay for unapproved photos and
 * adds the page to the container. The page view itself is returned as the key, and
 * isViewFromObject and destroyItem rely on that. A tap on a photo goes to the TextCallback when
 * one was given, and otherwise to the default EventBus as a PhotoClickEvent.
 */
package com.zentafen.matchlocal.flows.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zentafen.android.networklib.model.ProfilePhoto;
import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.zentafen.matchlocal.analytics.PhotoLoader;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProfilePhotoPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Stays null with the first constructor, so taps from that adapter go to EventBus instead.
     */
    private TextCallback listener;
    /**
     * Starts empty, so a null list from either constructor gives zero pages. A non-null list is
     * kept by reference, so later changes to it need notifyDataSetChanged to show.
     */
    private List<ProfilePhoto> photos = new ArrayList<>();
    private boolean blurPhotos = false;

    public ProfilePhotoPagerAdapter(Context context, List<ProfilePhoto> photos, boolean isDealbreakerEnabled) {
        this.context = context;
        if(photos != null) {
            this.photos = photos;
        }
        this.blurPhotos = isDealbreakerEnabled;
    }

    public ProfilePhotoPagerAdapter(Context context, List<ProfilePhoto> photos, boolean isDealbreakerEnabled, TextCallback listener) {
        this.context = context;
        this.listener = listener;
        if(photos != null) {
            this.photos = photos;
        }
        this.blurPhotos = isDealbreakerEnabled;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ViewGroup that instantiateItem returned, so it can be removed as a
        // View.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return this.photos.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.profile_photo_item, container, false);
        ImageView imageView = (ImageView) viewGroup.findViewById(R.id.profile_photo_item_imageview);
        ProfilePhoto photo = photos.get(position);
        final String photoUri = photo.getUri();
        // When the flag is set, the photo loads through loadWithHeight with 8 dp in pixels instead
        // of the plain 1000-pixel load.
        if(blurPhotos) {
            PhotoLoader.INSTANCE.loadWithHeight(photoUri, imageView, DimensionUtils.dpToPixels(8));
        }else {
            PhotoLoader.INSTANCE.loadSized(photoUri, imageView);
        }
        // Each page is freshly inflated, so the overlay only ever needs turning on here, never
        // off.
        if(!photo.isApproved()) {
            viewGroup.findViewById(R.id.profile_photo_item_pending_layout).setVisibility(View.VISIBLE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onPhotoClicked(photoUri, v);
            }
        });
        container.addView(viewGroup);
        return viewGroup;
    }

    /**
     * A null URI is ignored. Otherwise the callback wins over EventBus, so each tap reaches
     * exactly one receiver.
     */
    private void onPhotoClicked(String photoUri, View v) {

        if(photoUri != null) {
            if (listener != null){
                listener.onText(photoUri);
            } else {
                EventBus.getDefault().post(new PhotoClickEvent(photoUri));
            }
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        // An identity comparison is enough because instantiateItem returns the page view itself as
        // its key.
        return view == object;
    }
}
