// Stand-in for the support library's Fragment (android.support.v4.app.Fragment) under its short member names.
// It is a framework android.app.Fragment: each framework callback calls the short-named hook, and the hook's
// own body runs the framework callback, so subclasses override the hook and call super as usual.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    @Override
    public void onAttach(Activity activity) {
        a(activity);
    }

    /** onAttach hook. */
    public void a(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** onCreate hook. */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView hook. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        p();
    }

    /** onResume hook. */
    public void p() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        e();
    }

    /** onDestroyView hook. */
    public void e() {
        super.onDestroyView();
    }

    /** getActivity. */
    public Activity h() {
        return getActivity();
    }

    /** getResources. */
    public Resources i() {
        return getResources();
    }

    /** getArguments. */
    public Bundle g() {
        return getArguments();
    }

    /** setArguments. */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** setHasOptionsMenu. */
    public void c(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** startActivity. */
    public void a(Intent intent) {
        startActivity(intent);
    }
}
