package com.peldetia.nailsalon;

import android.app.Activity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Mirrors the "Ads" node into the static adsData list, which the ad classes read by index.
 */
public class FierbaseDatabaseHelper {
    Activity activity;
    private FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    private DatabaseReference databaseReference = firebaseDatabase.getReference("Ads");
    static List<AdsData> adsData = new ArrayList<>();


    public FierbaseDatabaseHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener stays registered, so every change to "Ads" replaces the list. Until the first
     * onDataChange the list is empty.
     */
    public void getAds() {

        // Read from the database
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first so each snapshot replaces the list rather than appending to it.
                adsData.clear();

                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    adsData.add(ds.getValue(AdsData.class));
                }


            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
            }
        });
    }
}
