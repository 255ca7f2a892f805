/*
 * Shows the layout_activity_a layout when created and has no other behaviour of its own.
 */
package com.example.adtest;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityA extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_a);
    }
}
