package com.torteren.secondmoveliveproject.fragment.homeTwo;

import androidx.fragment.app.Fragment;

/**
 * The data page under a profile. The profile only puts it in its pager; it shows nothing itself.
 */
public class PersonalDataFragment extends Fragment {

    public PersonalDataFragment() {
    }
}
