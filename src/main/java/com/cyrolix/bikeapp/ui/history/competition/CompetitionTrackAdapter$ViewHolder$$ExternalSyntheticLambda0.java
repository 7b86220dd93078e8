/*
 * Click listener for a competition track row. The kind byte chosen at construction decides which
 * upload type is passed, along with the track, to the holder's itemListener, so one class serves
 * several buttons.
 */
package com.cyrolix.bikeapp.ui.history.competition;

import android.view.View;

import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionTrack;
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionUploadType;

public final /* synthetic */ class CompetitionTrackAdapter$ViewHolder$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ CompetitionTrackAdapter$ViewHolder holder;
    public final /* synthetic */ CompetitionTrack track;

    public /* synthetic */ CompetitionTrackAdapter$ViewHolder$$ExternalSyntheticLambda0(CompetitionTrackAdapter$ViewHolder holder, CompetitionTrack track, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.track = track;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte kind = this.kind;
        CompetitionTrack track = this.track;
        CompetitionTrackAdapter$ViewHolder holder = this.holder;
        switch (kind) {
            case 0:
                holder.itemListener.invoke(track, CompetitionUploadType.TO_WORK);
                return;
            case 1:
                holder.itemListener.invoke(track, CompetitionUploadType.FROM_WORK);
                return;
            // Any kind other than 0 or 1 falls back to DEFAULT; for example, kind 2 reports the
            // track as a default upload.
            default:
                holder.itemListener.invoke(track, CompetitionUploadType.DEFAULT);
                return;
        }
    }
}
