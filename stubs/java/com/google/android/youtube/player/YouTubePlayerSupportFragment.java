/*
 * Stand-in for the YouTube Android Player API (not served). No YouTube service exists here, so the
 * player only shows which video it was asked to play and whether it plays.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private String videoId;
    private boolean playing;
    private TextView view;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * The listener hears success at once, with the key ignored, wasRestored always false and
     * setPlayerStyle doing nothing. The YouTube library instead connects to its installed service
     * and reports later, possibly with a failure.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void setPlayerStyle(PlayerStyle style) {
            }

            @Override
            public void loadVideo(String id) {
                videoId = id;
                playing = false;
                show();
            }

            @Override
            public void play() {
                playing = true;
                show();
            }
        }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(200);
        show();
        return view;
    }

    private void show() {
        if (view != null) {
            view.setText("YouTube " + videoId + (playing ? " (playing)" : ""));
        }
    }
}
