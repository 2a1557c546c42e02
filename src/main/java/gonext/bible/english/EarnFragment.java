/*
 * Shows a menu of earning options as rows in a fragment layout. Seven rows are looked up by id and
 * each gets a click listener. The check-in, watch-video and captcha rows each start their own
 * activity, using the hosting activity as context.
 */
package gonext.bible.english;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class EarnFragment extends Fragment {

    /**
     * A factory with no arguments, so the fragment keeps nothing in its arguments bundle.
     */
    public static EarnFragment newInstance() {
        return new EarnFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_earn, container, false);
        // findViewById returns null for an id missing from fragment_earn, and the
        // setOnClickListener call on that row would then throw.
        LinearLayout checkin = view.findViewById(R.id.daily_checkin);
        LinearLayout watchVideo = view.findViewById(R.id.watch_videos);
        LinearLayout refer = view.findViewById(R.id.refer_friends);
        LinearLayout likeFb = view.findViewById(R.id.like_fb);
        LinearLayout subsYtb = view.findViewById(R.id.subs_yt);
        LinearLayout captcha = view.findViewById(R.id.captcha);
        LinearLayout moreVideo = view.findViewById(R.id.more_videos);

        checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is used as the Context for the Intent.
                Intent i = new Intent(getActivity(), DailyCheckInActivity.class);
                startActivity(i);
            }
        });

        watchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), WatchVideoActivity.class);
                startActivity(i);
            }
        });

        refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        likeFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        subsYtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new CaptchaActivity on top of the hosting activity, as the
                // other two launching rows do.
                Intent i = new Intent(getActivity(), CaptchaActivity.class);
                startActivity(i);
            }
        });

        moreVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The returned view becomes the fragment's view for its lifetime.
        return view;
    }
}
