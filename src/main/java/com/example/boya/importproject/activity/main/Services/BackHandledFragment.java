/*
 * Base fragment that insists its host activity implements BackHandledInterface and registers
 * itself with that host as the selected fragment each time it starts; subclasses decide in
 * onBackPressed whether they handle a back press.
 */
package com.example.boya.importproject.activity.main.Services;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BackHandledFragment extends Fragment {

    protected BackHandledInterface mBackHandledInterface;

    public abstract boolean onBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failing here in onCreate, before onStart uses the field, means mBackHandledInterface is
        // never null once onStart runs.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 告诉宿主Activity这个fragment自身
        mBackHandledInterface.setSelectedFragment(this);
    }
}
