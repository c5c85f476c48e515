package com.torteren.secondmoveliveproject.fragment;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Tracks whether a fragment is shown to the user. A fragment marked visible inside a parent that
 * is not visible waits (setWaitingShowToUser) and is shown when its parent becomes visible.
 */
public class FragmentUserVisibleController {
    private Fragment fragment;
    private UserVisibleCallback userVisibleCallback;
    private boolean waitingShowToUser;

    public FragmentUserVisibleController(Fragment fragment, UserVisibleCallback userVisibleCallback) {
        this.fragment = fragment;
        this.userVisibleCallback = userVisibleCallback;
    }

    public void activityCreated() {
        // A fragment marked visible whose parent is hidden is not visible yet: it waits for the
        // parent.
        if (fragment.getUserVisibleHint()) {
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment != null && !parentFragment.getUserVisibleHint()) {
                userVisibleCallback.setWaitingShowToUser(true);
                userVisibleCallback.callSuperSetUserVisibleHint(false);
            }
        }
    }

    public void resume() {
        if (fragment.getUserVisibleHint()) {
            userVisibleCallback.onVisibleToUserChanged(true, true);
        }
    }

    public void pause() {
        if (fragment.getUserVisibleHint()) {
            userVisibleCallback.onVisibleToUserChanged(false, true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        Fragment parentFragment = fragment.getParentFragment();
        if (isVisibleToUser && parentFragment != null && !parentFragment.getUserVisibleHint()) {
            userVisibleCallback.setWaitingShowToUser(true);
            userVisibleCallback.callSuperSetUserVisibleHint(false);
            return;
        }

        if (fragment.isResumed()) {
            userVisibleCallback.onVisibleToUserChanged(isVisibleToUser, false);
        }

        // Child fragments follow: the ones waiting are shown with this fragment, the visible ones
        // are hidden with it and wait again.
        if (fragment.isAdded()) {
            List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
            for (Fragment childFragment : childFragments) {
                if (!(childFragment instanceof UserVisibleCallback)) {
                    continue;
                }
                UserVisibleCallback child = (UserVisibleCallback) childFragment;
                if (isVisibleToUser && child.isWaitingShowToUser()) {
                    child.setWaitingShowToUser(false);
                    childFragment.setUserVisibleHint(true);
                } else if (!isVisibleToUser && child.isVisibleToUser()) {
                    childFragment.setUserVisibleHint(false);
                    child.setWaitingShowToUser(true);
                }
            }
        }
    }

    public boolean isWaitingShowToUser() {
        return waitingShowToUser;
    }

    public void setWaitingShowToUser(boolean waitingShowToUser) {
        this.waitingShowToUser = waitingShowToUser;
    }

    /**
     * The user-visible hint as the fragment holds it (true unless a pager or parent hid it).
     */
    public boolean isVisibleToUser() {
        return fragment.getUserVisibleHint();
    }

    public interface UserVisibleCallback {
        void setWaitingShowToUser(boolean waitingShowToUser);

        boolean isWaitingShowToUser();

        boolean isVisibleToUser();

        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause);
    }
}
