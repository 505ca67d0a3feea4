/*
 * Binds each VoicemailMessage to a row that shows its handle, age and location, relative date,
 * photo and an unheard marker. A tap on the row flips the listened flag locally, tells the server
 * once and hands the audio URI to any app that can play it. The row menu's delete sends the server
 * request and then reports the item to the listener. The list is the caller's own instance, so the
 * adapter and the caller share every change, including clearAdapter.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.android.networklib.model.VoicemailMessage;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.matchtalk.DeleteVoicemailRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.MarkVoicemailAsListenedRequestEvent;
import com.zentafen.matchlocal.flows.messaging.notifications.DateFormatter;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

/**
 * Voicemail rows of the match phonebook. Tapping a row plays the message in the device's player
 * and marks it listened; the row menu's delete removes it on the server, and the fragment then
 * refetches the list.
 */
public class MTalkVoicemailListAdapter extends RecyclerView.Adapter<MTalkVoicemailListAdapter.VoicemailHolder> {

    /**
     * Called after the delete request has been sent, with the item that was deleted.
     */
    public interface VoicemailActionListener {
        void onDelete(VoicemailMessage voicemail);
    }

    private final Context context;
    private final VoicemailActionListener listener;
    /**
     * The constructor keeps the caller's list without copying it, so clearAdapter empties the
     * caller's list as well.
     */
    private final List<VoicemailMessage> voicemails;

    public MTalkVoicemailListAdapter(Context context, VoicemailActionListener listener, List<VoicemailMessage> voicemails) {
        this.context = context;
        this.listener = listener;
        this.voicemails = voicemails;
    }

    public void clearAdapter() {
        voicemails.clear();
        notifyDataSetChanged();
    }

    @Override
    public VoicemailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mtalk_voicemail_list_item, parent, false);
        return new VoicemailHolder(view);
    }

    @Override
    public void onBindViewHolder(VoicemailHolder holder, int position) {
        VoicemailMessage voicemail = voicemails.get(position);
        holder.handle.setText(voicemail.getHandle());
        holder.ageLocation.setText(context.getString(R.string.mtalk_voicemail_age_location, voicemail.getAge(), voicemail.getLocation()));
        holder.date.setText(DateFormatter.formatLastActive(voicemail.getSentDate()));
        // The unheard marker is visible until hasRecipientListened is true, which play() sets on
        // the first tap.
        holder.isNew.setVisibility(voicemail.hasRecipientListened() ? View.GONE : View.VISIBLE);
        PictureLoader.loadPicture(voicemail.getPrimaryPhotoUri(), holder.profileImage, context);
    }

    @Override
    public int getItemCount() {
        return voicemails.size();
    }

    class VoicemailHolder extends MTalkViewHolder {
        final ImageView profileImage;
        final TextView handle;
        final TextView ageLocation;
        final TextView date;
        final View isNew;

        VoicemailHolder(View itemView) {
            super(itemView, R.menu.menu_mtalk_voicemail);
            profileImage = itemView.findViewById(R.id.profile_image);
            handle = itemView.findViewById(R.id.handle);
            ageLocation = itemView.findViewById(R.id.date_or_age_location);
            date = itemView.findViewById(R.id.voicemail_date);
            isNew = itemView.findViewById(R.id.is_new);
            itemView.findViewById(R.id.overflow_menu).setOnClickListener(this::onOverflowMenuClicked);
            itemView.setOnClickListener(v -> play());
        }

        private void play() {
            VoicemailMessage voicemail = voicemails.get(getAdapterPosition());
            // The flag is set before notifyItemChanged so the redrawn row already hides the
            // marker. The server is told only on the first play of an item, never again
            // afterwards.
            if (!voicemail.hasRecipientListened()) {
                voicemail.setHasRecipientListened(true);
                ApiRequests.markVoicemailListened(new MarkVoicemailAsListenedRequestEvent(voicemail.getVoicemailId()));
                notifyItemChanged(getAdapterPosition());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(voicemail.getAudioUri()), "audio/*");
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }

        @Override
        protected void onDeleteClicked() {
            VoicemailMessage voicemail = voicemails.get(getAdapterPosition());
            // The delete request is sent before the listener is told, and the row is not removed
            // here.
            ApiRequests.deleteVoicemail(new DeleteVoicemailRequestEvent(voicemail.getVoicemailId()));
            listener.onDelete(voicemail);
        }
    }
}
