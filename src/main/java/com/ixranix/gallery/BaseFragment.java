/*
 * Base fragment for the gallery that turns off options-menu callbacks for every subclass.
 */
package com.ixranix.gallery;

import android.app.Fragment;
import android.os.Bundle;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }
}
