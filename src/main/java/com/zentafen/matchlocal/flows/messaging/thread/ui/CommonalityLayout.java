/*
 * Builds a header that introduces the other person in a conversation. It shows their photo, a
 * greeting made from both names, and a line that lists up to three likes in blue. Each constructor
 * inflates the same layout into this view. bindCommonalities then finds the child views and picks
 * one of two sentence forms based on the two like lists. Binding needs that layout inflated first,
 * because every child lookup depends on it.
 */
package com.zentafen.matchlocal.flows.messaging.thread.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentafen.matchlocal.analytics.PictureLoader;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

public class CommonalityLayout extends RelativeLayout {

    public CommonalityLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CommonalityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CommonalityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public CommonalityLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    private void inflateLayout(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_commonalities, this);
    }

    /**
     * The sentence depends on the sizes of the two lists. If their list is null or empty, the
     * likes line is hidden. If my list is non-empty and is either at least three long or the same
     * length as theirs, the first three of mine appear with the "just like you" wording. In every
     * other case the two lists are merged, up to three items.
     */
    public void bindCommonalities(List<String> myLikes, List<String> theirLikes, String myName, String theirName, boolean isFemale, String theirPhotoUrl) {
        ImageView profileImage = findViewById(R.id.commonality_profile_image);

        PictureLoader.loadPicture(theirPhotoUrl, profileImage, getContext());

        TextView title = findViewById(R.id.commonalities_title);
        title.setText(String.format(getContext().getString(R.string.smartinbox_hey_x_meet_y), myName, theirName));

        TextView commonalitiesText = findViewById(R.id.commonalities_text);
        // Set to visible before the checks so that a view hidden by an earlier bind with no likes
        // shows again when it is bound with likes.
        commonalitiesText.setVisibility(VISIBLE);
        if(theirLikes == null|| theirLikes.isEmpty()) {
            commonalitiesText.setVisibility(GONE);
            // The photo and title are already set at this point, so only the likes line is left
            // out.
            return;
        } else if (myLikes != null && myLikes.size() > 0 &&
                (myLikes.size() >= 3 || myLikes.size() == theirLikes.size())) {
            // For example, mine [A,B,C,D] shows A,B,C. Mine [A,B] with theirs [X,Y] also lands
            // here, because both lists have size 2, and it shows A,B.
            int maxIndex = Math.min(3, myLikes.size());
            List<String> displayedCommonalities = myLikes.subList(0, maxIndex);
            int descriptionResId = isFemale ? R.string.smartinbox_she_likes_x_just_like_you : R.string.smartinbox_he_likes_x_just_like_you;
            String descriptionJustLikeYou = String.format(getContext().getString(descriptionResId), buildLikedNamesHtml(displayedCommonalities));
            commonalitiesText.setText(Html.fromHtml(descriptionJustLikeYou));
            return;
        }

        //Merge like lists
        List<String> displayedCommonalities = new ArrayList<>();
        // Reaching this point means my list is null, empty, or holds fewer than three items, so
        // the merged list always starts below three.
        if(myLikes != null) {
            displayedCommonalities.addAll(myLikes);
        }

        // Adds their likes that are not already in the list, in their order. For example, mine [A]
        // and theirs [A,B,C,D]: A is skipped, then B and C are added, and the loop stops at
        // [A,B,C].
        for(String like : theirLikes) {
            if(!displayedCommonalities.contains(like)){
                displayedCommonalities.add(like);
            }

            // The check runs after each like, so the loop ends as soon as the third item is in.
            // Because the list starts below three, it never goes past three.
            if(displayedCommonalities.size() >= 3) {
                break;
            }
        }

        int descriptionResId = isFemale ? R.string.smartinbox_she_likes_x : R.string.smartinbox_he_likes_x;
        String description = String.format(getContext().getString(descriptionResId), buildLikedNamesHtml(displayedCommonalities));

        commonalitiesText.setText(Html.fromHtml(description));

    }

    /**
     * Wraps each like in a blue font tag and joins them with ", ". For example, [Hiking, Jazz]
     * becomes the Hiking tag, a comma and a space, then the Jazz tag. An empty list gives an empty
     * string.
     */
    private String buildLikedNamesHtml(List<String> likes) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < likes.size(); i++) {
            String commonality = likes.get(i);
            text.append("<font color=\"#0074E0\">");
            text.append(commonality);
            text.append("</font>");

            // No separator is added after the last item.
            if(i < likes.size() - 1) {
                text.append(", ");
            }
        }

        return text.toString();
    }
}
