package com.zalvarix.comes.core.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalvarix.comes.core.Extras;
import com.zalvarix.comes.utils.TrackUtil;

/**
 * Base of the app's fragments: the arguments it was made with, which a reused fragment can be
 * given again.
 */
public class BaseFragment extends Fragment {

    public Extras getExtras() {
        return new Extras(getArguments());
    }

    /**
     * Called when an already created fragment is shown again with new arguments.
     */
    public void onArgumentChange(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            if (!isStateSaved()) {
                setArguments(bundle);
            }
        } else {
            arguments.putAll(bundle);
        }
    }

    /** Page tracking: the screen is entered. */
    @Override
    public void onResume() {
        super.onResume();
        TrackUtil.onResume(this);
    }

    /** Page tracking: the screen is left. */
    @Override
    public void onPause() {
        TrackUtil.onPause(this);
        super.onPause();
    }
}
