package com.ixranix.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        c(false);
    }
}
