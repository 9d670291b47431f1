/*
 * Wraps a RecyclerView found by id in the given activity and toggles it. activat shows the view
 * and attaches a new My_RV_Adapter, passing the activity flag, with a vertical
 * LinearLayoutManager; gone hides it. Construct it only after the activity's layout is set, since
 * the view is looked up in the constructor.
 */
package com.peldetia.nailsalon;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView {
    Activity activity;
    boolean isItPickOneVedioActivity;
    RecyclerView recyclerView;
    public MyRecyclerView(Activity activity, boolean isItPickOneVedioActivity, int recyclerView){
        this.activity = activity;
        this.isItPickOneVedioActivity = isItPickOneVedioActivity;
        this.recyclerView = activity.findViewById(recyclerView);
    }

    /**
     * Each call builds a fresh adapter and layout manager, replacing any set by an earlier call.
     */
    public void activat(){
        recyclerView.setVisibility(View.VISIBLE);
        My_RV_Adapter adapter = new My_RV_Adapter(activity, isItPickOneVedioActivity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    public void gone(){
        recyclerView.setVisibility(View.GONE);
    }


}
