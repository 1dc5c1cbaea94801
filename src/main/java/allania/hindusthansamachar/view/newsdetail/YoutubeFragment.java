/*
 * Embeds a YouTube player in this fragment's layout and starts the video given through setVideoId
 * once the player is ready. onCreateView inflates the layout and finds or adds the player fragment
 * in the youtube_layout container. It then initializes that player with the key, and the listener
 * either plays the video on a fresh start or reports the failure.
 */
package allania.hindusthansamachar.view.newsdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import allania.hindusthansamachar.R;

/**
 * Hosts a YouTubePlayerSupportFragment as a child inside the youtube_layout container and plays
 * videoId in it.
 */
public class YoutubeFragment extends Fragment {
    private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * Read only when initialization succeeds, so setVideoId must run before that callback fires;
     * otherwise the empty default is what gets loaded.
     */
    private String videoId = "";

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.youtube_api, container, false);
        // The child fragment manager ties the player's lifetime to this fragment, and keeps a
        // player restored with it, which is used again instead of adding a second one.
        YouTubePlayerSupportFragment youTubePlayerSupportFragment = (YouTubePlayerSupportFragment) getChildFragmentManager().findFragmentById(R.id.youtube_layout);
        if (youTubePlayerSupportFragment == null) {
            youTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.youtube_layout, youTubePlayerSupportFragment).commit();
        }

        youTubePlayerSupportFragment.initialize(API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // A restored player resumes its own state, so loading again would restart the
                // video; only a fresh player loads and plays videoId.
                if (!wasRestored) {
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    youTubePlayer.loadVideo(videoId);
                    youTubePlayer.play();
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // The result's text is shown as a long toast and also logged.
                String errorMessage = youTubeInitializationResult.toString();
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                Log.d("errorMessage:", errorMessage);
            }
        });
        return v;
    }
}
